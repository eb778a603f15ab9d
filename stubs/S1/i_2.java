/* Stand-in for the transport library's minified transport context S1.i_2: backend a, priority b. */
package S1;

public final class i_2 {
    public final String a;
    public final int b;

    public i_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
