/* Stand-in for the futures library's minified completer h0.i_2: sets (b) or fails (c) its future a. */
package h0;

public final class i_2 {
    public final K2.a_2 a;

    public i_2(K2.a_2 a) {
        this.a = a;
    }

    public boolean b(Object value) {
        return a.complete(value);
    }

    public boolean c(Throwable error) {
        return a.completeExceptionally(error);
    }
}
