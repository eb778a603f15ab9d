/* Stand-in for the scanner library's minified M3.l_2: a failed scan is reported and the frame ends. */
package M3;

import I.x0_2;
import com.google.android.gms.tasks.OnFailureListener;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

public final class l_2 implements OnFailureListener {
    private final s_2 a;
    private final AtomicBoolean b;
    private final Ref.ObjectRef c;
    private final x0_2 d;

    public l_2(s_2 a, AtomicBoolean b, Ref.ObjectRef c, x0_2 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void onFailure(Exception e) {
        a.d.c(String.valueOf(e.getMessage()));
        s_2.a(b, c, d);
    }
}
