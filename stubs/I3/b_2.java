/* Stand-in for the camera library's minified class I3.b_2: a provider. */
package I3;

public interface b_2 {
    Object get();
}
