/* Stand-in for the camera library's minified class e0.c_2: a resolver refreshing a source (kind 6): runs it, then completes. */
package e0;

public final class c_2 implements h0.j {
    private final Object a;
    private final int b;

    public c_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object j(h0.i_2 completer) {
        ((Runnable) a).run();
        completer.b(null);
        return "refresh " + b;
    }
}
