/* Stand-in for the camera library's minified T.h_2: T, a future already complete with null. */
package T;

public final class h_2 {
    public static final K2.a_2 T = (listener, executor) -> executor.execute(listener);
}
