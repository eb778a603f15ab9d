/* Stand-in for the camera library's minified class C.b2_2: the concurrent sequencer a kind-3 wrapper is made for. */
package C;

public final class b2_2 {
}
