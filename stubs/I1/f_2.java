/* Stand-in for the location library's minified client I1.f_2: h starts position updates with options (f is the pending options); a lists the updates started. */
package I1;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public Object f;
    public final List<Object> a = new ArrayList<>();

    public void h(Object options) {
        a.add(options);
    }
}
