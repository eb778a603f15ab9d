/* Stand-in for the location library's minified settings response D2.d_2: result a. */
package D2;

public final class d_2 {
    public final e_2 a;

    public d_2(e_2 a) {
        this.a = a;
    }
}
