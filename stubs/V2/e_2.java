/* Stand-in for the transport library's minified JSON encoder V2.e_2: a writes a value as JSON to b, c finishes. */
package V2;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class e_2 {
    public final JsonWriter b;
    private final Map R, S;
    private final Object T;
    private final boolean U;

    public e_2(Writer w, Map R, Map S, Object T, boolean U) {
        b = new JsonWriter(w);
        this.R = R;
        this.S = S;
        this.T = T;
        this.U = U;
    }

    public e_2 a(Object o) throws IOException {
        Function1 f;
        if (o == null) {
            b.nullValue();
        } else if (o instanceof Number) {
            b.value((Number) o);
        } else if (o instanceof Boolean) {
            b.value((Boolean) o);
        } else if (o instanceof String) {
            b.value((String) o);
        } else if (o instanceof Map) {
            b.beginObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (e.getValue() != null || !U) {
                    b.name(String.valueOf(e.getKey()));
                    a(e.getValue());
                }
            }
            b.endObject();
        } else if (o instanceof Iterable) {
            b.beginArray();
            for (Object x : (Iterable<?>) o) {
                a(x);
            }
            b.endArray();
        } else if ((f = (Function1) R.get(o.getClass())) != null) {
            a(f.invoke(o));
        } else if ((f = (Function1) S.get(o.getClass())) != null) {
            b.value((String) f.invoke(o));
        } else if (T != null) {
            a(((Function1) T).invoke(o));
        } else {
            throw new T2.b_2("No encoder for " + o.getClass().getName());
        }
        return this;
    }

    public void c() throws IOException {
        b.flush();
    }
}
