/* Stand-in for the camera library's minified image-available listener O.h0_2. */
package O;

public interface h0_2 {
    void d(i0_2 reader);
}
