/* Stand-in for the camera library's minified A2.t3_2: a draws an image proxy's luminance into a grey bitmap. */
package A2;

import android.graphics.Bitmap;
import com.google.mlkit.vision.common.InputImage;

public final class t3_2 {
    public static Bitmap a(I.x0_2 image) {
        InputImage in = InputImage.fromMediaImage(image.v(), 0);
        int[] px = new int[in.a.length];
        for (int i = 0; i < px.length; i++) {
            px[i] = 0xff000000 | (in.a[i] & 255) * 0x10101;
        }
        return Bitmap.createBitmap(px, in.b, in.c, Bitmap.Config.ARGB_8888);
    }
}
