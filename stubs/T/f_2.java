/* Stand-in for the camera library's minified T.f_2: e hands a future's outcome on to a completer (the future is also a java.util.concurrent.Future). */
package T;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class f_2 {
    /** When cancel is true, cancelling the completer's future cancels source too. */
    public static void e(boolean cancel, K2.a_2 source, h0.i_2 completer, Executor executor) {
        source.a(() -> {
            try {
                completer.b(((Future<?>) source).get());
            } catch (ExecutionException e) {
                completer.c(e.getCause());
            } catch (Exception e) {
                completer.c(e);
            }
        }, executor);
        if (cancel) {
            completer.a.whenComplete((v, t) -> {
                if (completer.a.isCancelled()) {
                    ((Future<?>) source).cancel(false);
                }
            });
        }
    }
}
