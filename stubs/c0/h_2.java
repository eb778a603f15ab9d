/* Stand-in for the camera library's minified class c0.h_2: image info values: a (unused), tag bundle b, timestamp c. */
package c0;

public final class h_2 {
    public final Object a;
    public final O.P0_2 b;
    public final long c;

    public h_2(Object a, O.P0_2 b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
