/*
 * Creates a platform ImageReader with the given size, format and buffer count, and returns it
 * wrapped in an ImageReaderHolder.
 */
package app.widget;

import android.media.ImageReader;

import imaging.ImageReaderHolder;

public abstract class ImageReaders {

    public static ImageReaderHolder createImageReader(int width, int height, int format, int maxImages) {
        return new ImageReaderHolder(ImageReader.newInstance(width, height, format, maxImages));
    }
}
