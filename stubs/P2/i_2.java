/* Stand-in for the transport library's minified encoder P2.i_2: its configuration S. */
package P2;

public final class i_2 {
    public final Object S;

    public i_2(V2.d_2 S) {
        this.S = S;
    }
}
