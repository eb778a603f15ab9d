/*
 * Receives a single result object through onResult and returns nothing.
 */
package app.result;

public interface ResultCallback {
    void onResult(Object result);

}
