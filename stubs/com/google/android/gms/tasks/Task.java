/* Stand-in for Play services' Task: a result that listeners receive once it is complete. */
package com.google.android.gms.tasks;

public abstract class Task<T> {
    public abstract Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener);

    public abstract Task<T> addOnFailureListener(OnFailureListener listener);

    public abstract Task<T> addOnCanceledListener(OnCanceledListener listener);
}
