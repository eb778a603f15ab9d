/* Stand-in for WorkManager's WorkSpec: the worker class, its timing and constraints. */
package workspec;

import androidx.work.Constraints;

public final class WorkSpec {
    public static final String TAG = "WM-WorkSpec";

    public final Class<?> workerClass;
    public final boolean periodic;
    public long intervalDuration;
    public long flexDuration;
    public Constraints constraints;

    public WorkSpec(Class<?> workerClass, boolean periodic) {
        this.workerClass = workerClass;
        this.periodic = periodic;
    }
}
