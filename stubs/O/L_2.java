/* Stand-in for the transport library's minified response O.L_2: status a, redirect b, next-request wait c in ms. */
package O;

import java.net.URL;

public final class L_2 {
    public final int a;
    public final URL b;
    public final long c;

    public L_2(int a, URL b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
