/* Stand-in for the transport library's minified SQLite event store Z1.i_2: an in-memory database with the tables events, transport_contexts, log_event_dropped and global_log_event_state; clock S, cleanup age U.d. */
package Z1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class i_2 implements c_2, d_2 {
    public interface Clock {
        long d();
    }

    public static final class Config {
        public final long d;

        public Config(long d) {
            this.d = d;
        }
    }

    public final Clock S;
    public final Config U;
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    public i_2(Clock S, Config U) {
        this.S = S;
        this.U = U;
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, transport_name TEXT, timestamp_ms INTEGER)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
    }

    public SQLiteDatabase a() {
        return db;
    }

    /** Applies f to the cursor, then closes it. */
    public static Object m(Cursor cursor, g_2 f) {
        try {
            return f.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count dropped events of a log source for a reason. */
    public void g(long count, V1.c_2 reason, String source) {
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", new Object[]{source, reason.a});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, source, reason.a});
    }

    /** Runs f on the database in a transaction. */
    public Object c(g_2 f) {
        db.beginTransaction();
        try {
            Object r = f.apply(db);
            db.setTransactionSuccessful();
            return r;
        } finally {
            db.endTransaction();
        }
    }
}
