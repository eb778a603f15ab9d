/* Stand-in for the camera library's minified class I.x0_2: an image proxy with its own size and info, closing the image it wraps (S). */
package I;

import android.media.Image;
import android.util.Size;

public class x0_2 implements f0_2 {
    public final f0_2 S;
    public final Size size;
    public final Z_2 V;

    public x0_2(f0_2 image, Size size, Z_2 info) {
        S = image;
        this.size = size;
        V = info;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public Z_2 j() {
        return V;
    }

    @Override
    public Image v() {
        return S.v();
    }

    @Override
    public void close() {
        S.close();
    }
}
