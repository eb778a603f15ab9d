/* Stand-in for the camera library's minified class O.j0_2: a camera presence observer, told the camera ids. */
package O;

import java.util.List;

public interface j0_2 {
    void a(List<?> ids);
}
