/* Stand-in for the camera library's minified class M.f_2: a feature group result. */
package M;

public abstract class f_2 {
}
