/* Stand-in for the camera library's minified A2.U3_2: a makes a future and lets a resolver fill it. */
package A2;

public final class U3_2 {
    public static K2.a_2 a(h0.j resolver) {
        K2.a_2 future = new K2.a_2();
        try {
            resolver.j(new h0.i_2(future));
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
        return future;
    }
}
