/* Stand-in for the scanner library's minified start result N3.d_2: preview width a, height b, texture id c. */
package N3;

public final class d_2 {
    public final double a, b;
    public final long c;

    public d_2(double a, double b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
