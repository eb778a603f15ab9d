/* Stand-in for the camera library's minified class C0.m0_2: a camera state; a is its precedence. */
package C0;

public abstract class m0_2 {
    public final int a;

    protected m0_2(int a) {
        this.a = a;
    }
}
