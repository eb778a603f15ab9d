/* Stand-in for the camera library's minified class I.Z_2: an image's info; c is its timestamp, d its rotation in degrees (0 unless the info says otherwise). */
package I;

public interface Z_2 {
    long c();

    default int d() {
        return 0;
    }
}
