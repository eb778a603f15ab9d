/* Stand-in for the camera library's minified class U.d_2: the camera is unavailable. */
package U;

public class d_2 extends Exception {
}
