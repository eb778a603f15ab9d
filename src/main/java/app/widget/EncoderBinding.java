package app.widget;

public final class EncoderBinding {
    /** Returns the value with the prefix in front of it. */
    public static String withPrefix(String prefix, String value) {
        return prefix + value;
    }
}
