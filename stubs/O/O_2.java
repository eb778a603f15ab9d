/* Stand-in for the camera library's minified camera repository O.O_2: lock a, cameras b, cameras being released c, release future d and its completer e. */
package O;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class O_2 {
    public final Object a = new Object();
    public final Map<String, E_2> b = new LinkedHashMap<>();
    public final Set<E_2> c = new HashSet<>();
    public K2.a_2 d;
    public h0.i_2 e;
}
