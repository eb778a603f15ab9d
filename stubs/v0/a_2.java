/* Stand-in for the camera library's minified class v0.a_2: a consumer. */
package v0;

public interface a_2 {
    void accept(Object value);
}
