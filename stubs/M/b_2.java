/* Stand-in for the camera library's minified class M.b_2: a supported feature group result. */
package M;

public final class b_2 extends f_2 {
    public final K.c_2 a;

    public b_2(K.c_2 a) {
        this.a = a;
    }
}
