/* Stand-in for the components library's minified container O2.c_2. */
package O2;

public interface c_2 {
}
