/* Part of the WorkManager stand-in: launches an operation on an executor inside a traced section. */
package app.widget;

import java.util.concurrent.Executor;

import work.Tracer;

public final class WorkEnqueuer {
    public static void launch(Tracer tracer, String label, Executor executor, Runnable operation) {
        executor.execute(() -> {
            tracer.beginSection(label);
            try {
                operation.run();
            } finally {
                tracer.endSection();
            }
        });
    }
}
