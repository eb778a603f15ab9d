/* Stand-in for the camera library's minified class O.C_2: camera info: whether it supports a feature group (a) and a single feature (b). */
package O;

public interface C_2 {
    boolean a(I.i0_2 config, K.c_2 group) throws U.d_2;

    boolean b(J.a_2 feature);
}
