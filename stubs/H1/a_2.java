/* Stand-in for the location library's minified error callback H1.a_2. */
package H1;

public interface a_2 {
    void b(b_2 error);
}
