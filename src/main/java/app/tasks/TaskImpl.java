/*
 * Holds a single task outcome, either a result or an exception, and notifies listeners when it is
 * set. Completion happens once: whichever of setResult or setException runs first wins, under
 * lock. Listeners added before completion are queued and called from inside that setter, while
 * later ones are called right away. The a overloads wrap listeners in dispatchers that post to the
 * main thread.
 */
package app.tasks;

import androidx.annotation.NonNull;

import c.e.g.a.b_2;
import c.e.g.a.d_2;
import c.e.g.a.e_2;
import c.e.g.a.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends c.e.g.a.f<TResult> {
    public TResult result;
    public Exception exception;
    public boolean completed;
    public volatile boolean cancelled;
    /**
     * Becomes null after notification; addListener checks completion under the same lock first, so
     * nothing is added after that.
     */
    public List<b_2<TResult>> listeners;
    public final Object lock;

    public TaskImpl() {
        this.lock = new Object();
        this.listeners = new ArrayList<>();
    }
    //添加成功监听器
    @Override
    public final f<TResult> a(e_2<TResult> listener) {
        // Every success and failure dispatcher created here uses the same executor, the main-thread executor.
        Executor executor = TaskExecutors.INSTANCE.mainThreadExecutor;
        addListener(new SuccessDispatcher<>(executor, listener));
        return this;
    }

    //添加失败监听器
    @Override
    public final f<TResult> a(d_2 listener) {
        Executor executor = TaskExecutors.INSTANCE.mainThreadExecutor;
        addListener(new FailureDispatcher<>(executor, listener));
        return this;
    }

    public final f<TResult> addListener(b_2<TResult> listener) {
        boolean mustNotify;
        synchronized (lock) {
            mustNotify = isComplete();
            if (!mustNotify) {
                listeners.add(listener);
            }
        }
        // A listener added late is called outside lock on the caller's thread, and its dispatcher
        // then posts to the executor.
        if (mustNotify) {
            listener.onComplete(this);
        }
        return this;
    }

    @Override
    public final Exception a() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final boolean c() {
        // True only for a successful finish: a task completed with an exception, or one not yet
        // completed, gives false.
        synchronized (lock) {
            return completed && !cancelled && exception == null;
        }
    }

    public final void setException(@NonNull Exception e) {
        synchronized (lock) {
            // A second completion is ignored, so the first result or exception stays; setResult
            // follows the same rule.
            if (completed) {
                return;
            }
            completed = true;
            exception = e;

            lock.notifyAll();
            //通知所有listener
            notifyListeners();
        }
    }

    public final void setResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            this.result = result;
            lock.notifyAll();
            //通知所有listener
            notifyListeners();
        }
    }

    @Override
    public final TResult b() {

        synchronized (lock) {
            // Before completion this returns null rather than waiting; a stored exception is
            // rethrown wrapped in a RuntimeException.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public final void notifyListeners() {
        synchronized (lock) {
            for (b_2<TResult> listener : listeners) {
                try {
                    // Runs while lock is held; the dispatchers only hand work to an executor, so
                    // listener code runs later. Checked exceptions are wrapped as
                    // RuntimeException.
                    listener.onComplete(this);
                } catch (RuntimeException ex) {
                    throw ex;
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
            listeners = null;
        }
    }

    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }
}
