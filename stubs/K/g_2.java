/* Stand-in for the camera library's minified class K.g_2: a use case type. */
package K;

public enum g_2 {
    PREVIEW, IMAGE_CAPTURE, VIDEO_CAPTURE, IMAGE_ANALYSIS
}
