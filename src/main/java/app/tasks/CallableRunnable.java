/*
 * Runs a Callable and passes its value to setResult, or any thrown Exception to setException, on
 * the field a of the stored task source; Errors are not caught.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {
    public final c.e.g.a.g taskSource;
    @NonNull
    public final Callable callable;

    public CallableRunnable(TaskUtils taskUtils, c.e.g.a.g taskSource, @NonNull Callable callable) {
        this.taskSource = taskSource;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            //执行callable的任务
            taskSource.a.setResult(callable.call());
        } catch (Exception ex) {
            taskSource.a.setException(ex);
        }

    }
}
