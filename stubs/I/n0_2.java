/* Stand-in for the camera library's minified surface provider I.n0_2. */
package I;

public interface n0_2 {
    void a(E0_2 request);
}
