/* Stand-in for the camera library's minified class I.S_2: a closeable resource. */
package I;

public interface S_2 {
    void close();
}
