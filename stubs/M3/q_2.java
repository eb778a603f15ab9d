/* Stand-in for the scanner library's minified M3.q_2: when Flutter cleans the surface up, the camera is done with it. */
package M3;

import I.E0_2;
import io.flutter.view.TextureRegistry;

public final class q_2 implements TextureRegistry.SurfaceProducer.Callback {
    private final E0_2 a;

    public q_2(E0_2 a) {
        this.a = a;
    }

    @Override
    public void onSurfaceCleanup() {
        a.d();
    }
}
