/* Stand-in for WorkManager's WorkRequest.Builder: holds the WorkSpec and builds the request of its kind. */
package workrequest;

import work.OneTimeWorkRequest;
import work.PeriodicWorkRequest;
import work.WorkRequest;
import workspec.WorkSpec;

public abstract class WorkRequestBuilder {
    public final Object workSpec;

    protected WorkRequestBuilder(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }

    public WorkRequest build() {
        WorkSpec spec = (WorkSpec) workSpec;
        return spec.periodic ? new PeriodicWorkRequest(spec) : new OneTimeWorkRequest(spec);
    }
}
