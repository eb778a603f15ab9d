/* Stand-in for the scanner library's minified error sink M3.u_2. */
package M3;

public interface u_2 {
    void c(String message);
}
