/* Stand-in for WorkManager's Worker: synchronous work that the stand-in WorkManager runs on its serial executor. */
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract Result doWork();
}
