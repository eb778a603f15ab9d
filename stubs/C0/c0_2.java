/* Stand-in for the camera library's minified class C0.c0_2: a final state, never replaced. */
package C0;

public final class c0_2 extends m0_2 {
    public c0_2(int a) {
        super(a);
    }
}
