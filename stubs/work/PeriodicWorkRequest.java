/* Stand-in for WorkManager's PeriodicWorkRequest. */
package work;

import workspec.WorkSpec;

public final class PeriodicWorkRequest extends WorkRequest {
    public PeriodicWorkRequest(WorkSpec workSpec) {
        super(workSpec);
    }
}
