/* Stand-in for the transport library's minified critical section a2.b_2. */
package a2;

public interface b_2 {
    Object b();
}
