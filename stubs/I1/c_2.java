/* Stand-in for the minified I1.c_2: kind 1 ends a scanned frame on completion; kind 5 reads dropped-event rows into metrics. */
package I1;

import Z1.g_2;
import android.database.Cursor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.z_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

public final class c_2 implements OnCompleteListener, g_2 {
    private final Object a, b, c;

    public c_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onComplete(Task task) {
        M3.s_2.a((AtomicBoolean) a, (Ref.ObjectRef) b, (I.x0_2) c);
    }

    /** Groups the rows (log source, reason, count) by source: source -> list of {reason, count}. */
    @Override
    public Object apply(Object cursor) {
        Cursor cur = (Cursor) cursor;
        Map<String, List<long[]>> counts = (Map) b;
        while (cur.moveToNext()) {
            counts.computeIfAbsent(cur.getString(0), k -> new ArrayList<>()).add(new long[]{cur.getInt(1), cur.getLong(2)});
        }
        z_2 builder = (z_2) c;
        builder.c.addAll(counts.entrySet());
        return new V1.a_2(builder);
    }
}
