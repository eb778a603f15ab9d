/* Stand-in for WorkManager's ExistingPeriodicWorkPolicy. */
package work;

public enum ExistingPeriodicPolicy {
    KEEP,
    UPDATE
}
