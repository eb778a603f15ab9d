/* Stand-in for the camera library's minified class I.L_2: the image analysis use case. */
package I;

public class L_2 extends I0_2 {
    public L_2() {
        super(K.g_2.IMAGE_ANALYSIS);
    }
}
