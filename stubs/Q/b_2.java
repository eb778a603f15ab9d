/* Stand-in for the camera library's minified class Q.b_2: a stabilization mode. */
package Q;

public enum b_2 {
    OFF, PREVIEW, ON
}
