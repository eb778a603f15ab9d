/* Stand-in for the camera library's minified image info I.Z_2: d is the rotation in degrees. */
package I;

public interface Z_2 {
    int d();
}
