/* Stand-in for the coroutines library's minified A2.T4: makes a state holder (s4.d_2) with a first value. */
package A2;

import s4.d_2;

public final class T4 {
    private T4() {
    }

    public static d_2 c(Object value) {
        return new d_2(value);
    }
}
