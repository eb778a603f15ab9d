/* Stand-in for the camera library's minified class U.b_2: an image info from its tag bundle and timestamp. */
package U;

public final class b_2 implements I.Z_2 {
    private final c0.h_2 a;

    public b_2(c0.h_2 a) {
        this.a = a;
    }

    @Override
    public long c() {
        return a.c;
    }
}
