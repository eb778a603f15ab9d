/* Stand-in for the transport library's minified backend Q1.b_2: encoder a, read timeout g in ms. */
package Q1;

public final class b_2 {
    public final P2.i_2 a;
    public final int g;

    public b_2(P2.i_2 a, int g) {
        this.a = a;
        this.g = g;
    }
}
