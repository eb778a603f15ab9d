/* Stand-in for WorkManager's NetworkType. */
package androidx.work;

public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED
}
