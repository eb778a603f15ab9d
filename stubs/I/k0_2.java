/* Stand-in for the camera library's minified I.k0_2: counts image-available events (T, under lock R) and hands them to its listener U. */
package I;

import O.h0_2;
import O.i0_2;

public class k0_2 {
    public final Object R = new Object();
    public int T;
    public h0_2 U;

    public void d(i0_2 reader) {
        if (U != null) {
            U.d(reader);
        }
    }
}
