/* Stand-in for the transport library's minified client metrics V1.a_2, built from a z_2 builder; e is the default value. */
package V1;

import com.google.firebase.messaging.z_2;
import java.util.List;

public final class a_2 {
    public static final int e = 0;
    public final String a;
    public final Object b, d;
    public final List c;

    public a_2(z_2 z) {
        a = z.a;
        b = z.b;
        c = z.c;
        d = z.d;
    }
}
