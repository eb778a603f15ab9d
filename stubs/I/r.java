/* Stand-in for the camera library's minified class I.r: a camera known by id. */
package I;

public interface r {
    String a();
}
