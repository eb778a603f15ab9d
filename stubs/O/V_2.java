/* Stand-in for the camera library's minified class O.V_2: a camera config. */
package O;

public class V_2 {
}
