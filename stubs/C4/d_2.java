/* Stand-in for the camera library's minified class C4.d_2: the value a kind-10 wrapper holds. */
package C4;

public final class d_2 {
}
