/* Stand-in for the location library's minified settings states D2.f_2: R and S tell whether a location source is usable. */
package D2;

public final class f_2 {
    public final boolean R, S;

    public f_2(boolean R, boolean S) {
        this.R = R;
        this.S = S;
    }
}
