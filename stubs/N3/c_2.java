/* Stand-in for the scanner library's minified detection speed N3.c_2. */
package N3;

public enum c_2 {
    NO_DUPLICATES,
    NORMAL,
    UNRESTRICTED
}
