/* Stand-in for the camera library's minified class H2.h_2: a success callback. */
package H2;

public interface h_2 {
    void e(Object result);
}
