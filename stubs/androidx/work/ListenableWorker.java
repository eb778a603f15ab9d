/* Stand-in for WorkManager's ListenableWorker (androidx.work is not served): the worker's context and its Result. */
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext.getApplicationContext();
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    /**
     * Only success exists here; WorkManager's Result also offers failure and retry.
     */
    public abstract static class Result {
        public static Result success() {
            return new Success();
        }

        public static final class Success extends Result {
        }
    }
}
