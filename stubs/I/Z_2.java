/* Stand-in for the camera library's minified class I.Z_2: an image's info; c is its timestamp. */
package I;

public interface Z_2 {
    long c();
}
