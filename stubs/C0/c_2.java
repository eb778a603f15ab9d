/* Stand-in for the camera library's minified class C0.c_2: a config option key. */
package C0;

public final class c_2 {
    public final String a;

    public c_2(String a) {
        this.a = a;
    }
}
