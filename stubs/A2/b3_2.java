/* Stand-in for the camera library's minified class A2.b3_2: tells whether a use case captures video. */
package A2;

public final class b3_2 {
    public static boolean c(Object useCase) {
        return useCase instanceof I.I0_2 && ((I.I0_2) useCase).f == K.g_2.VIDEO_CAPTURE;
    }
}
