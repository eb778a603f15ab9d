/* Stand-in for the camera library's minified class A2.U3_2: turns a resolver into a future: runs it at once with a completer and returns the completer's future. */
package A2;

public final class U3_2 {
    public static K2.a_2 a(h0.j resolver) {
        h0.i_2 completer = new h0.i_2();
        try {
            resolver.j(completer);
        } catch (Exception e) {
            completer.a.completeExceptionally(e);
        }
        return (listener, executor) -> completer.a.whenComplete((v, t) -> executor.execute(listener));
    }
}
