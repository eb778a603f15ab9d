/* Stand-in for the camera library's image reader wrapper: holds the reader a. */
package imaging;

import android.media.ImageReader;

public final class ImageReaderHolder {
    public final ImageReader a;

    public ImageReaderHolder(ImageReader a) {
        this.a = a;
    }
}
