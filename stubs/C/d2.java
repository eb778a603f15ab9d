/* Stand-in for the camera library's minified class C.d2: a creation state. */
package C;

public enum d2 {
    PENDING, CREATING, CREATED
}
