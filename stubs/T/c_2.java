/* Stand-in for the camera library's minified class T.c_2: a future callback: e on success, y on failure. */
package T;

public interface c_2 {
    void e(Object result);

    void y(Throwable error);
}
