/* Stand-in for the camera library's minified class O.O_2: the camera repository, told the camera ids (a(List)); c() gives them. Under lock a it holds the cameras b, the cameras being released c, the release future d and its completer e. */
package O;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class O_2 implements j0_2 {
    public List<?> ids = List.of();
    public final Object a = new Object();
    public final Map<String, E_2> b = new LinkedHashMap<>();
    public final Set<E_2> c = new HashSet<>();
    public K2.a_2 d;
    public h0.i_2 e;

    @Override
    public void a(List<?> ids) {
        this.ids = ids;
    }

    public Object c() {
        return ids;
    }
}
