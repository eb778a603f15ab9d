package app.widget;

public abstract class Utf8Bytes {

    // Bytes 0x80..0xBF (-128..-65 signed) are UTF-8 continuation bytes.
    public static boolean isNotContinuationByte(byte value) {
        // Signed comparison, so this is true for 0x00..0x7F and 0xC0..0xFF.
        return value > -65;
    }
}
