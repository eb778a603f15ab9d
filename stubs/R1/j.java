/* Stand-in for the transport library's minified batch R1.j: its log requests a. */
package R1;

import java.util.List;

public final class j {
    public final List<Object> a;

    public j(List<Object> a) {
        this.a = a;
    }
}
