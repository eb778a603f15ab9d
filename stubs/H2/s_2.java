/* Stand-in for the camera library's minified class H2.s_2: an image reader a wrapper forwards to. */
package H2;

public interface s_2 extends O.i0_2 {
}
