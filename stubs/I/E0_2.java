/* Stand-in for the camera library's minified surface request I.E0_2: the camera asks for a surface of size b; once it is done with it (d), the provider's listener gets the surface on its executor. */
package I;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class E0_2 {
    public final Size b;
    public Surface c;
    private Executor executor;
    private Consumer<Surface> listener;

    public E0_2(Size b) {
        this.b = b;
    }

    public void a(Surface surface, Executor executor, Consumer<Surface> listener) {
        c = surface;
        this.executor = executor;
        this.listener = listener;
    }

    public void d() {
        Surface s = c;
        c = null;
        if (s != null) {
            executor.execute(() -> listener.accept(s));
        }
    }
}
