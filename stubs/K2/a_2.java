/* Stand-in for the futures library's minified listenable future K2.a_2: listeners (a) run on their executor once it completes. */
package K2;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class a_2 extends CompletableFuture<Object> {
    public void a(Runnable listener, Executor executor) {
        whenComplete((v, t) -> executor.execute(listener));
    }
}
