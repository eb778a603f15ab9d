/* Stand-in for the camera library's minified class h0.i_2: a completer: b completes the future a, c fails it. */
package h0;

import java.util.concurrent.CompletableFuture;

public final class i_2 {
    public final CompletableFuture<Object> a = new CompletableFuture<>();

    public boolean b(Object value) {
        return a.complete(value);
    }

    public boolean c(Throwable error) {
        return a.completeExceptionally(error);
    }
}
