/* Stand-in for the camera library's minified class I.f0_2: an image proxy; v is its media image, null where it has none. */
package I;

import android.media.Image;

public interface f0_2 {
    int getWidth();

    int getHeight();

    Z_2 j();

    void close();

    default Image v() {
        return null;
    }
}
