/* Stand-in for the camera library's minified class L.b_2: a feature type. */
package L;

public enum b_2 {
    IMAGE_FORMAT, DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION, RECORDING_QUALITY
}
