/* Stand-in for the camera library's minified class I.o0_2: the preview use case. */
package I;

public class o0_2 extends I0_2 {
    public o0_2() {
        super(K.g_2.PREVIEW);
    }
}
