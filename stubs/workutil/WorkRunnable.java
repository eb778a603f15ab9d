/* Stand-in for WorkManager's operation runnables; kind 4 updates unique periodic work in place. */
package workutil;

import work.WorkRequest;
import workmanager.WorkManagerImpl;

public final class WorkRunnable implements Runnable {
    private final WorkManagerImpl workManager;
    private final WorkRequest request;

    /**
     * This stub ignores kind: every instance performs the in-place periodic update, whatever kind
     * it was made with.
     */
    public WorkRunnable(int kind, WorkManagerImpl workManager, Object request) {
        this.workManager = workManager;
        this.request = (WorkRequest) request;
    }

    @Override
    public void run() {
        WorkRequest current = workManager.getUniqueWork("omr_home_widget_periodic");
        if (current != null) {
            current.workSpec.intervalDuration = request.workSpec.intervalDuration;
            current.workSpec.flexDuration = request.workSpec.flexDuration;
            current.workSpec.constraints = request.workSpec.constraints;
        }
    }
}
