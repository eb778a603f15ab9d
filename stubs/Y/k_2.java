/* Stand-in for the camera library's minified settable future Y.k_2: set by complete; o is the completer it was wired to. */
package Y;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class k_2 extends CompletableFuture<Object> implements K2.a_2 {
    public h0.i_2 o;

    @Override
    public void a(Runnable listener, Executor executor) {
        whenComplete((v, t) -> executor.execute(listener));
    }
}
