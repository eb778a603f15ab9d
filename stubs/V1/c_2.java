/* Stand-in for the transport library's minified drop reasons V1.c_2: a is the stored number. */
package V1;

public enum c_2 {
    MESSAGE_TOO_OLD(1);

    public final int a;

    c_2(int a) {
        this.a = a;
    }
}
