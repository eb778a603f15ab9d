/* Stand-in for the camera library's minified class I.f0_2: an image proxy. */
package I;

public interface f0_2 {
    int getWidth();

    int getHeight();

    Z_2 j();

    void close();
}
