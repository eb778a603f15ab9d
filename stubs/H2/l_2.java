/* Stand-in for the camera library's minified class H2.l_2: an owner whose a is told (q) when a kind-14 wrapper succeeds. */
package H2;

public final class l_2 {
    public final Q a;

    public l_2(Q a) {
        this.a = a;
    }

    public interface Q {
        void q();
    }
}
