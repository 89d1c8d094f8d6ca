/*
 * Passes a finished task to a completion listener on the chosen executor, whatever the task's
 * outcome.
 */
package app.tasks;

import androidx.annotation.NonNull;

import c.e.g.a.b_2;
import c.e.g.a.c_2;

import java.util.concurrent.Executor;

public final class CompleteDispatcher<TResult> implements b_2<TResult> {
    public final Object lock;
    public c_2<TResult> listener;
    public Executor executor;

    public CompleteDispatcher(Executor executor, c_2<TResult> listener) {
        this.lock = new Object();
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(@NonNull final c.e.g.a.f<TResult> task) {
        // onComplete returns at once, and the listener runs later on the executor's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The listener is read and called while holding lock, and skipped when null.
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
