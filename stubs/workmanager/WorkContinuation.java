/* Stand-in for WorkManager's WorkContinuation of unique work: applies the policy to what is under the name, then enqueues. */
package workmanager;

import java.util.List;

import work.ExistingWorkPolicy;
import work.WorkRequest;

public final class WorkContinuation {
    private final WorkManagerImpl workManager;
    private final String name;
    private final ExistingWorkPolicy policy;
    private final List<? extends WorkRequest> requests;

    public WorkContinuation(WorkManagerImpl workManager, String name, ExistingWorkPolicy policy,
                            List<? extends WorkRequest> requests, int kind) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    /**
     * This applies the policy at once on the caller's thread and returns nothing. WorkManager
     * instead queues the enqueue on its task executor and returns an Operation.
     */
    public void enqueue() {
        synchronized (workManager) {
            if (policy == ExistingWorkPolicy.KEEP && workManager.getUniqueWork(name) != null) {
                return;
            }
            for (WorkRequest request : requests) {
                workManager.putUniqueWork(name, request);
            }
        }
    }
}
