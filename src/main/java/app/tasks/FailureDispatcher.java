/*
 * Hands a task's exception to a failure listener through an executor, skipping tasks that
 * succeeded or were cancelled.
 */
package app.tasks;

import androidx.annotation.NonNull;

import c.e.g.a.b_2;
import c.e.g.a.d_2;

import java.util.concurrent.Executor;

public final class FailureDispatcher<TResult> implements b_2<TResult> {
    public final Object lock;
    public d_2 listener;
    public Executor executor;

    public FailureDispatcher(Executor executor, d_2 listener) {
        this.lock = new Object();
        this.listener = listener;
        this.executor = executor;
    }

    /**
     * task.c() is true only for a completed, uncancelled task without an exception, so only a task
     * with an exception gets through here; the cast assumes a TaskImpl.
     */
    @Override
    public final void onComplete(@NonNull final c.e.g.a.f<TResult> task) {
        //如果没有异常直接退出
        if (task.c() || ((TaskImpl) task).cancelled) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onFailure(task.a());
                    }
                }
            }
        });
    }
}
