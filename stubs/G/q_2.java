/* Stand-in for the minified function G.q_2: kind 20 loads the transport contexts from the database. */
package G;

import S1.i_2;
import Z1.g_2;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

public final class q_2 implements g_2 {
    public q_2(int kind) {
    }

    @Override
    public Object apply(Object db) {
        List<i_2> contexts = new ArrayList<>();
        try (Cursor c = ((SQLiteDatabase) db).rawQuery("SELECT backend_name, priority FROM transport_contexts", null)) {
            while (c.moveToNext()) {
                contexts.add(new i_2(c.getString(0), c.getInt(1)));
            }
        }
        return contexts;
    }
}
