/* Stand-in for the camera library's minified class h0.j: a resolver, given the completer of a new future. */
package h0;

public interface j {
    Object j(i_2 completer);
}
