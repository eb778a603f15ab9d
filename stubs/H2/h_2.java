/* Stand-in for the tasks library's minified success listener H2.h_2. */
package H2;

public interface h_2 {
    void e(Object result);
}
