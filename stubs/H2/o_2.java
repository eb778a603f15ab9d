/* Stand-in for the camera library's minified class H2.o_2: the owner a kind-14 wrapper is made for. */
package H2;

public final class o_2 {
}
