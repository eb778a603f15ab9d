/* Stand-in for the camera library's minified class I.I0_2: a use case; f is what it captures. */
package I;

public abstract class I0_2 {
    public final K.g_2 f;

    protected I0_2(K.g_2 f) {
        this.f = f;
    }
}
