/* Stand-in for WorkManager's WorkRequest.Builder: holds the WorkSpec and builds the request of its kind. */
package workrequest;

import work.OneTimeWorkRequest;
import work.PeriodicWorkRequest;
import work.WorkRequest;
import workspec.WorkSpec;

public abstract class WorkRequestBuilder {
    public final WorkSpec workSpec;

    protected WorkRequestBuilder(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }

    public WorkRequest build() {
        return workSpec.periodic ? new PeriodicWorkRequest(workSpec) : new OneTimeWorkRequest(workSpec);
    }
}
