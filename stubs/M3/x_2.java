/* Stand-in for the scanner library's minified handler M3.x_2: l is its scanner. */
package M3;

public class x_2 {
    public final s_2 l;

    public x_2(s_2 l) {
        this.l = l;
    }
}
