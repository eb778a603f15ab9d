/* Stand-in for the coroutines library's minified state holder s4.d_2: a value (a) swapped atomically through b. */
package s4;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class d_2 {
    public static final AtomicReferenceFieldUpdater<d_2, Object> b =
            AtomicReferenceFieldUpdater.newUpdater(d_2.class, Object.class, "a");
    public volatile Object a;

    public d_2(Object value) {
        this.a = value;
    }
}
