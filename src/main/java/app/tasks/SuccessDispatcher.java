/*
 * Hands a successful task's result to a success listener through an executor; all other tasks are
 * ignored.
 */
package app.tasks;

import androidx.annotation.NonNull;

import c.e.g.a.b_2;
import c.e.g.a.e_2;
import c.e.g.a.f;

import java.util.concurrent.Executor;

public final class SuccessDispatcher<TResult> implements b_2<TResult> {
    public final Object lock;
    public e_2<TResult> listener;
    public Executor executor;

    public SuccessDispatcher(Executor executor, e_2<TResult> listener) {
        this.lock = new Object();
        this.listener = listener;
        this.executor = executor;
    }

    /**
     * The result from b() reaches the listener only when c() is true and cancelled is false; on
     * that path exception is null, so b() never rethrows here.
     */
    @Override
    public final void onComplete(@NonNull final f<TResult> task) {
        //如果任务发生异常，那么直接退出
        if (!task.c() || ((TaskImpl) task).cancelled) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onSuccess(task.b());
                    }
                }
            }
        });
    }
}
