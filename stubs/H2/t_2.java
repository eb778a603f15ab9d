/* Stand-in for the tasks library's minified task H2.t_2: completed once with a result (d) or a failure (c); each listener runs on its executor. */
package H2;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class t_2 extends Task<Object> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception error;

    public void d(Object value) {
        finish(value, null);
    }

    public void c(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            result = value;
            error = e;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        run.forEach(Runnable::run);
    }

    private t_2 on(Executor executor, Runnable r) {
        Runnable post = () -> executor.execute(r);
        synchronized (this) {
            if (!done) {
                pending.add(post);
                return this;
            }
        }
        post.run();
        return this;
    }

    public t_2 e(Executor executor, h_2 listener) {
        return on(executor, () -> {
            if (error == null) {
                listener.e(result);
            }
        });
    }

    public t_2 d(Executor executor, OnFailureListener listener) {
        return on(executor, () -> {
            if (error != null) {
                listener.onFailure(error);
            }
        });
    }

    public t_2 a(Executor executor, OnCompleteListener listener) {
        return on(executor, () -> listener.onComplete(this));
    }

    @Override
    public synchronized boolean j() {
        return done && error == null;
    }

    /**
     * A failure throws IllegalStateException here, not RuntimeExecutionException as in Play
     * services Tasks, and an unfinished task returns null rather than throwing
     * IllegalStateException.
     */
    @Override
    public synchronized Object getResult() {
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return result;
    }

    @Override
    public Task<Object> addOnSuccessListener(OnSuccessListener<? super Object> listener) {
        return e(Runnable::run, listener::onSuccess);
    }

    @Override
    public Task<Object> addOnFailureListener(OnFailureListener listener) {
        return d(Runnable::run, listener);
    }

    /**
     * The listener is ignored, unlike Play services Tasks, which calls it on cancellation.
     */
    @Override
    public Task<Object> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }
}
