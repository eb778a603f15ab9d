/* Stand-in for the camera library's minified class K.c_2: a feature group. */
package K;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class c_2 {
    public final List<Object> a;

    public c_2(Collection<?> features) {
        a = new ArrayList<>(features);
    }
}
