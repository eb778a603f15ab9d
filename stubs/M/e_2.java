/* Stand-in for the camera library's minified class M.e_2: the use cases (a) a feature (b) is missing. */
package M;

public final class e_2 {
    public final String a;
    public final J.a_2 b;

    public e_2(String a, J.a_2 b) {
        this.a = a;
        this.b = b;
    }
}
