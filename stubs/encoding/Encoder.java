/* Stand-in for the encoding library's value encoder: writes a value into a target. */
package encoding;

public interface Encoder {
    void encode(Object value, Object target);
}
