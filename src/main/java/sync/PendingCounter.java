package sync;

/**
 * Counts pending tasks: enter() before each, leave() when each ends; the runnable given to
 * runWhenDone runs once, as soon as the count is back to zero.
 */
public class PendingCounter {
    private int count;
    private Runnable onDone;

    public synchronized void enter() {
        count++;
    }

    public void leave() {
        Runnable task;
        synchronized (this) {
            count--;
            task = takeIfDone();
        }
        // The task runs outside the lock, so other threads are not held while it runs.
        if (task != null) {
            task.run();
        }
    }

    public void runWhenDone(Runnable runnable) {
        Runnable task;
        synchronized (this) {
            // A second call replaces a runnable that has not run yet.
            onDone = runnable;
            task = takeIfDone();
        }
        // If nothing is pending, the runnable runs at once on the calling thread.
        if (task != null) {
            task.run();
        }
    }

    private Runnable takeIfDone() {
        // A count below zero also counts as done.
        if (count > 0 || onDone == null) {
            return null;
        }
        Runnable task = onDone;
        // The runnable is cleared so that it runs only once.
        onDone = null;
        return task;
    }
}
