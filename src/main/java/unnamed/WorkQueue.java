/*
 * Runs ScheduledTask instances on one thread and keeps at most one pending run per task. schedule
 * stores each pending future by task, run clears that entry and then reschedules from the task's
 * own answer, and cancelAll drops pending runs of cancelable tasks.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledExecutorService;
import static java.util.concurrent.TimeUnit.NANOSECONDS;

public final class WorkQueue {
    /**
     * With a single thread, runs never overlap; as a daemon, the thread never keeps the process
     * alive.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "WorkQueue");
        t.setDaemon(true);
        return t;
    });
    private final HashMap<ScheduledTask, ScheduledFuture<?>> scheduled = new HashMap<>();

    // A task already due sooner keeps that time, so each task runs in one chain.
    public synchronized void schedule(ScheduledTask task, long delayNanos) {
        ScheduledFuture<?> f = scheduled.get(task);
        // For example, if a run is pending in 5 ms, a request for 10 ms is ignored, while a
        // request for 2 ms cancels it and takes its place.
        if (f != null) {
            if (f.getDelay(NANOSECONDS) <= delayNanos) return;
            f.cancel(false);
        }
        scheduled.put(task, executor.schedule(() -> run(task), delayNanos, NANOSECONDS));
    }

    private void run(ScheduledTask task) {
        synchronized (this) {
            scheduled.remove(task);
        }
        // The task is called outside the lock, so a slow task does not block schedule or
        // cancelAll; a negative answer ends the chain.
        long next = task.nextDelayNanos();
        if (next >= 0) schedule(task, next);
    }

    public synchronized void cancelAll() {
        // An entry is removed only when its cancel(false) returns true; pending runs of
        // non-cancelable tasks stay scheduled.
        scheduled.entrySet().removeIf(e -> e.getKey().cancelable && e.getValue().cancel(false));
    }
}
