/* Stand-in for the camera library's minified settable future Y.k_2: completer o. */
package Y;

public class k_2 {
    public h0.i_2 o;
}
