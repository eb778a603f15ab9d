/* Stand-in for the camera library's minified camera e0.b_2: p is its control. */
package e0;

import O.B_2;

public class b_2 {
    private final B_2 control;

    public b_2(B_2 control) {
        this.control = control;
    }

    public B_2 p() {
        return control;
    }
}
