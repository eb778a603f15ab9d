/* Stand-in for the location library's minified settings result D2.e_2: states S. */
package D2;

public final class e_2 {
    public final f_2 S;

    public e_2(f_2 S) {
        this.S = S;
    }
}
