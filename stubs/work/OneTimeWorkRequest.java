/* Stand-in for WorkManager's OneTimeWorkRequest. */
package work;

import workspec.WorkSpec;

public final class OneTimeWorkRequest extends WorkRequest {
    public OneTimeWorkRequest(WorkSpec workSpec) {
        super(workSpec);
    }
}
