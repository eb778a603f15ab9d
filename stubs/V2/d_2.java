/* Stand-in for the transport library's minified JSON encoder configuration V2.d_2: object encoders R (class -> Function1 to a JSON-able value), value encoders S (class -> Function1 to a string), fallback T, skip nulls U. */
package V2;

import java.util.Map;

public final class d_2 {
    public final Map R, S;
    public final Object T;
    public final boolean U;

    public d_2(Map R, Map S, Object T, boolean U) {
        this.R = R;
        this.S = S;
        this.T = T;
        this.U = U;
    }
}
