/* Stand-in for the camera library's minified class L.f_2: the video stabilization feature; a is its mode. */
package L;

public final class f_2 extends J.a_2 {
    public final Q.b_2 a;

    public f_2(Q.b_2 a) {
        super(b_2.VIDEO_STABILIZATION);
        this.a = a;
    }
}
