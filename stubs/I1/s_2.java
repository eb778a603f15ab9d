/* Stand-in for the location library's minified position callback I1.s_2. */
package I1;

import android.location.Location;

public interface s_2 {
    void c(Location location);
}
