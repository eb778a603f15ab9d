/* Stand-in for the transport library's minified uploader Y1.i_2: its metrics store i. */
package Y1;

public final class i_2 {
    public final Z1.c_2 i;

    public i_2(Z1.c_2 i) {
        this.i = i;
    }
}
