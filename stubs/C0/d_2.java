/* Stand-in for the camera library's minified class C0.d_2: a readable config: the value of an option. */
package C0;

public interface d_2 {
    Object E(c_2 key);
}
