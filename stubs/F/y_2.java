/* Stand-in for the camera library's minified class F.y_2: a holder of listeners in list c. */
package F;

import java.util.ArrayList;

public final class y_2 {
    public final ArrayList<Object> c = new ArrayList<>();
}
