/* Stand-in for the camera library's minified class O.O_2: the camera repository, told the camera ids (a); c gives them. */
package O;

import java.util.List;

public class O_2 implements j0_2 {
    public List<?> ids = List.of();

    @Override
    public void a(List<?> ids) {
        this.ids = ids;
    }

    public Object c() {
        return ids;
    }
}
