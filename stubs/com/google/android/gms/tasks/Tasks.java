/* Stand-in for Play services' Tasks: tasks already complete with a result, a failure, or cancelled. */
package com.google.android.gms.tasks;

public final class Tasks {
    public static <T> Task<T> forResult(T result) {
        return new CompleteTask<>(result, null, false);
    }

    public static <T> Task<T> forException(Exception e) {
        return new CompleteTask<>(null, e, false);
    }

    public static <T> Task<T> forCanceled() {
        return new CompleteTask<>(null, null, true);
    }

    private static final class CompleteTask<T> extends Task<T> {
        private final T result;
        private final Exception exception;
        private final boolean canceled;

        CompleteTask(T result, Exception exception, boolean canceled) {
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            if (!canceled && exception == null) {
                listener.onSuccess(result);
            }
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            if (exception != null) {
                listener.onFailure(exception);
            }
            return this;
        }

        @Override
        public Task<T> addOnCanceledListener(OnCanceledListener listener) {
            if (canceled) {
                listener.onCanceled();
            }
            return this;
        }
    }
}
