/* Stand-in for the camera library's minified class M.c_2: the unsupported result, a. */
package M;

public final class c_2 extends f_2 {
    public static final c_2 a = new c_2();
}
