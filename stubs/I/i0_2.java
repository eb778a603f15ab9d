/* Stand-in for the camera library's minified class I.i0_2: a session config: the features g it has, its surfaces e. */
package I;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class i0_2 {
    public final Set<Object> g = new LinkedHashSet<>();
    public final List<Object> e = new ArrayList<>();
}
