/* Stand-in for WorkManager's WorkRequest: an id and the WorkSpec it runs. */
package work;

import java.util.UUID;

import workspec.WorkSpec;

public abstract class WorkRequest {
    public final UUID id = UUID.randomUUID();
    public final WorkSpec workSpec;

    protected WorkRequest(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
