/* Stand-in for the scanner library's minified A2.T2_2: a returns a colour-inverted copy of a bitmap. */
package A2;

import android.graphics.Bitmap;

public final class T2_2 {
    public static Bitmap a(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            px[i] ^= 0xffffff;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }
}
