/* Stand-in for the camera library's minified class I.e0_2: a config provider. */
package I;

public interface e0_2 {
    O.V_2 u();
}
