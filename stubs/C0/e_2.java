/* Stand-in for the camera library's minified class C0.e_2: a state only a higher-precedence state replaces. */
package C0;

public final class e_2 extends m0_2 {
    public e_2(int a) {
        super(a);
    }
}
