/* Stand-in for the camera library's minified image reader O.i0_2. */
package O;

public interface i0_2 {
}
