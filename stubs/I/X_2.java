/* Stand-in for the camera library's minified class I.X_2: the image capture use case. */
package I;

public class X_2 extends I0_2 {
    public X_2() {
        super(K.g_2.IMAGE_CAPTURE);
    }
}
