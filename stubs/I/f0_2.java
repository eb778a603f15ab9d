/* Stand-in for the camera library's minified image proxy I.f0_2: v is the media image. */
package I;

import android.media.Image;

public interface f0_2 {
    Image v();

    void close();
}
