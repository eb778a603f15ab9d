/* Stand-in for the camera library's minified I.x0_2: an image proxy (S) with its size (T) and image info (V). */
package I;

import android.media.Image;
import android.util.Size;

public class x0_2 implements f0_2 {
    public final f0_2 S;
    public final Size T;
    public final Z_2 V;

    public x0_2(f0_2 image, Size size, Z_2 info) {
        S = image;
        T = size;
        V = info;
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
