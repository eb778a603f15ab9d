/* Stand-in for the camera library's minified class O.i0_2: an image reader. */
package O;

import android.view.Surface;
import java.util.concurrent.Executor;

public interface i0_2 {
    void A();

    int C();

    I.f0_2 F();

    I.f0_2 acquireLatestImage();

    void close();

    int getHeight();

    Surface getSurface();

    int getWidth();

    void k(h0_2 listener, Executor executor);

    int t();
}
