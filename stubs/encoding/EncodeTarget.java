/* Stand-in for the encoding library's encoder context: what encoders write into. */
package encoding;

public interface EncodeTarget {
}
