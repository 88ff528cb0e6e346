package app.support;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs work on a shared background thread, now or after a delay.
 */
public class ThreadUtils {
    /**
     * One daemon thread: tasks run one at a time, so a long task delays every later one, and the
     * thread never keeps the process alive.
     */
    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ThreadUtils-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnWorkerThread(Runnable runnable) {
        worker.execute(runnable);
    }

    public static ScheduledTask runOnWorkerThreadDelayed(Runnable runnable, long delayMillis) {
        final ScheduledFuture<?> future = worker.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        return new ScheduledTask() {
            @Override
            public void cancel() {
                // false means a task already running is not interrupted. Once the task has run,
                // cancel does nothing.
                future.cancel(false);
            }
        };
    }

    /**
     * A delayed task that has not run yet can be cancelled.
     */
    public interface ScheduledTask {
        void cancel();
    }
}
