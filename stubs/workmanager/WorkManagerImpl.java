/*
 * Stand-in for WorkManager (androidx.work is not served): one per process, it keeps unique work by
 * name and runs each enqueued request's worker, created with (Context, WorkerParameters), through
 * doWork on its serial executor. Periodic work runs once when first enqueued and stays registered
 * until it is cancelled; no timer repeats it.
 */
package workmanager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.Map;

import work.Tracer;
import work.WorkRequest;
import workutil.SerialExecutor;

public final class WorkManagerImpl {
    public static final class Configuration {
        public final Tracer tracer = new Tracer();
    }

    public static final class TaskExecutor {
        public final SerialExecutor serialTaskExecutor = new SerialExecutor();
    }

    private static WorkManagerImpl instance;

    public final Configuration configuration = new Configuration();
    public final TaskExecutor workTaskExecutor = new TaskExecutor();
    private final Context appContext;
    private final Map<String, WorkRequest> uniqueWork = new HashMap<>();

    private WorkManagerImpl(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized WorkManagerImpl getInstance(Context context) {
        // A new application (each Robolectric test has one) gets a new WorkManager.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new WorkManagerImpl(context.getApplicationContext());
        }
        return instance;
    }

    /** The request queued or registered under this name, or null. */
    public synchronized WorkRequest getUniqueWork(String name) {
        return uniqueWork.get(name);
    }

    synchronized void putUniqueWork(String name, WorkRequest request) {
        uniqueWork.put(name, request);
        workTaskExecutor.serialTaskExecutor.execute(() -> run(name, request));
    }

    public synchronized void cancelUniqueWork(String name) {
        uniqueWork.remove(name);
    }

    private void run(String name, WorkRequest request) {
        synchronized (this) {
            // Replaced or cancelled before its turn.
            if (uniqueWork.get(name) != request) {
                return;
            }
            if (!request.workSpec.periodic) {
                uniqueWork.remove(name);
            }
        }
        try {
            Worker worker = (Worker) request.workSpec.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(appContext, new WorkerParameters(request.id));
            worker.doWork();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
