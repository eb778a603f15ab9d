/* Stand-in for the transport library's minified event store Z1.d_2. */
package Z1;

public interface d_2 {
}
