/* Stand-in for the scanner library's minified scanner M3.s_2: barcodes go to b, errors to d; speed s, throttle flag n for t ms, invert r, converter g, ML Kit scanner l, camera i. */
package M3;

import android.graphics.Bitmap;
import android.media.Image;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public class s_2 {
    public final Function1 b;
    public final u_2 d;
    public N3.c_2 s = N3.c_2.NORMAL;
    public boolean n, r;
    public long t = 250;
    public Function2 g = (image, rotation) -> InputImage.fromMediaImage((Image) image, (Integer) rotation);
    public BarcodeScanner l = new BarcodeScanner();
    public e0.b_2 i;

    public s_2(Function1 b, u_2 d) {
        this.b = b;
        this.d = d;
    }

    /** Ends a frame once: recycles its bitmap and closes the image. */
    public static void a(AtomicBoolean closed, Ref.ObjectRef bitmap, I.x0_2 image) {
        if (closed.compareAndSet(false, true)) {
            if (bitmap.element != null) {
                ((Bitmap) bitmap.element).recycle();
            }
            image.close();
        }
    }
}
