/* Stand-in for the camera library's minified class s4.d_2: an atomic reference cell: value a, its field updater b. */
package s4;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class d_2 {
    public static final AtomicReferenceFieldUpdater<d_2, Object> b =
            AtomicReferenceFieldUpdater.newUpdater(d_2.class, Object.class, "a");
    public volatile Object a;

    public d_2(Object a) {
        this.a = a;
    }
}
