/* Stand-in for the transport library's minified metrics store Z1.c_2. */
package Z1;

public interface c_2 {
}
