/* Stand-in for the camera library's minified class Q2.a_2: a config of option values by key. */
package Q2;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public final Map<C0.c_2, Object> a = new HashMap<>();

    public Object c(C0.c_2 key) {
        return a.get(key);
    }
}
