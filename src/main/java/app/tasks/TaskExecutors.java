/*
 * Supplies a shared main-thread executor and builds background thread pools sized from the
 * processor count.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();
    //主线程线程池
    public final Executor mainThreadExecutor = new MainThreadExecutor();



    public static final class MainThreadExecutor implements Executor {
        public MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable command) {
            // A fresh Handler on the main Looper is made for each call; the command is always
            // queued, never run inline, even when called from the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
    }

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static final int corePoolSize = cpuCount + 1;
    /**
     * With 4 processors, corePoolSize is 5 and maxPoolSize is 9.
     */
    public static final int maxPoolSize = (cpuCount << 1) + 1;

    /**
     * 获取新的ExecutorService
     *
     * @return ExecutorService
     */
    public static ExecutorService newBackgroundExecutor() {
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1,TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads may also end after the 1 second keep-alive, so an idle pool winds down to
        // no threads.
        executorService.allowCoreThreadTimeOut(true);
        return executorService;
    }
}
