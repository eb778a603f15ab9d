/* Stand-in for the camera library's minified class A2.T4: makes an atomic reference cell. */
package A2;

public final class T4 {
    public static s4.d_2 c(Object initial) {
        return new s4.d_2(initial);
    }
}
