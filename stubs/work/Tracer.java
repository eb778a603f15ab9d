/* Stand-in for WorkManager's Tracer: labels a section of work in the platform trace. */
package work;

import android.os.Trace;

public final class Tracer {
    public void beginSection(String label) {
        Trace.beginSection(label);
    }

    public void endSection() {
        Trace.endSection();
    }
}
