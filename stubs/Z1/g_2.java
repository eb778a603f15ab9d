/* Stand-in for the transport library's minified function Z1.g_2. */
package Z1;

public interface g_2 {
    Object apply(Object input);
}
