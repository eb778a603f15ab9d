/* Stand-in for WorkManager's request builders: kind 1 builds a periodic request, 0 a one-time one. */
package work;

import workrequest.WorkRequestBuilder;
import workspec.WorkSpec;

public final class RequestBuilder extends WorkRequestBuilder {
    public RequestBuilder(Class<?> workerClass, int kind) {
        super(new WorkSpec(workerClass, kind == 1));
    }
}
