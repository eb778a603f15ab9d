/* Stand-in for ML Kit's InputImage: the frame's luminance (a), width (b), height (c) and rotation (d). */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import java.nio.ByteBuffer;

public class InputImage {
    public final byte[] a;
    public final int b, c, d;

    /**
     * The rotation is stored unchecked; ML Kit accepts only 0, 90, 180 or 270.
     */
    InputImage(byte[] a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotation) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        byte[] y = new byte[w * h];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            // Colour is reduced to luma here, while ML Kit keeps the bitmap itself.
            y[i] = (byte) ((((p >> 16) & 255) * 299 + ((p >> 8) & 255) * 587 + (p & 255) * 114) / 1000);
        }
        return new InputImage(y, w, h, rotation);
    }

    /** Reads the Y plane of a YUV_420_888 image; other formats are refused. */
    public static InputImage fromMediaImage(Image image, int rotation) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Unsupported image format " + image.getFormat());
        }
        int w = image.getWidth(), h = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buf = plane.getBuffer();
        byte[] y = new byte[w * h];
        for (int r = 0; r < h; r++) {
            for (int x = 0; x < w; x++) {
                y[r * w + x] = buf.get(r * plane.getRowStride() + x * plane.getPixelStride());
            }
        }
        return new InputImage(y, w, h, rotation);
    }
}
