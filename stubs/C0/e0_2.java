/* Stand-in for the camera library's minified class C0.e0_2: a state any new state replaces. */
package C0;

public final class e0_2 extends m0_2 {
    public e0_2(int a) {
        super(a);
    }
}
