/* Stand-in for the camera library's minified camera control O.B_2. */
package O;

public interface B_2 {
}
