/* Stand-in for the transport library's minified encoding failure T2.b_2. */
package T2;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
