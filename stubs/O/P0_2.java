/* Stand-in for the camera library's minified class O.P0_2: the empty tag bundle, b. */
package O;

public final class P0_2 {
    public static final P0_2 b = new P0_2();
}
