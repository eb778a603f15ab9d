/* Stand-in for the camera library's minified class A.e_2: an image-available listener that hands its listener the wrapping reader instead of the raw one (kind 4). */
package A;

public final class e_2 implements O.h0_2 {
    private final int a;
    private final O.i0_2 b;
    private final O.h0_2 c;

    public e_2(int kind, O.i0_2 reader, O.h0_2 listener) {
        a = kind;
        b = reader;
        c = listener;
    }

    @Override
    public void d(O.i0_2 raw) {
        c.d(b);
    }
}
