/* Stand-in for the tasks library's minified cancel listener H2.e_2. */
package H2;

public interface e_2 {
    void a();
}
