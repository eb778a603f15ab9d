/* Stand-in for WorkManager's cancel-by-name runnable; kind 0 cancels the widget's periodic work. */
package executors;

import workmanager.WorkManagerImpl;

public final class WorkCancelTask implements Runnable {
    private final WorkManagerImpl workManager;

    public WorkCancelTask(WorkManagerImpl workManager, int kind) {
        this.workManager = workManager;
    }

    @Override
    public void run() {
        workManager.cancelUniqueWork("omr_home_widget_periodic");
    }
}
