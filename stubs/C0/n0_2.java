/* Stand-in for the camera library's minified class C0.n0_2: the initial state, b. */
package C0;

public final class n0_2 extends m0_2 {
    public static final n0_2 b = new n0_2();

    private n0_2() {
        super(0);
    }
}
