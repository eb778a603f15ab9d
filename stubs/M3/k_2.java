/* Stand-in for the scanner library's minified M3.k_2: a frame's barcodes go to the scanner's callback, then the frame ends. */
package M3;

import I.x0_2;
import com.google.mlkit.vision.common.InputImage;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

public final class k_2 {
    private final s_2 a;
    private final x0_2 b;
    private final AtomicBoolean d;
    private final Ref.ObjectRef e;

    public k_2(s_2 a, x0_2 b, InputImage c, AtomicBoolean d, Ref.ObjectRef e) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
    }

    public void c(Object barcodes) {
        if (!((List) barcodes).isEmpty()) {
            a.b.invoke(barcodes);
        }
        s_2.a(d, e, b);
    }
}
