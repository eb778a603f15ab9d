/* Stand-in for the camera library's minified class A2.Q2_2: checks a feature group against the camera; an unsupported group is an IllegalArgumentException. */
package A2;

public final class Q2_2 {
    public static void a(O.C_2 info, I.i0_2 config, K.c_2 group) throws U.d_2 {
        if (!info.a(config, group)) {
            throw new IllegalArgumentException("Unsupported feature group " + group.a);
        }
    }
}
