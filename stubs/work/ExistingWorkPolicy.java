/* Stand-in for WorkManager's ExistingWorkPolicy: what enqueuing unique work does with a request already under that name. */
package work;

public enum ExistingWorkPolicy {
    REPLACE,
    KEEP
}
