/* Stand-in for the scanner library's minified M3.j: releases the surface once the camera is done with it. */
package M3;

import android.view.Surface;
import java.util.function.Consumer;

public final class j implements Consumer<Surface> {
    private final Surface a;

    public j(Surface a, int kind) {
        this.a = a;
    }

    @Override
    public void accept(Surface done) {
        a.release();
    }
}
