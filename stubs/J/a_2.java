/* Stand-in for the camera library's minified class J.a_2: a camera feature of type a(); b asks the camera whether it supports it alone. */
package J;

public class a_2 {
    private final L.b_2 type;

    public a_2(L.b_2 type) {
        this.type = type;
    }

    public L.b_2 a() {
        return type;
    }

    public boolean b(I.i0_2 config, O.C_2 info) {
        return info.b(this);
    }
}
