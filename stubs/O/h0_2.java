/* Stand-in for the camera library's minified class O.h0_2: an image-available listener. */
package O;

public interface h0_2 {
    void d(i0_2 reader);
}
