/*
 * Base for work that WorkQueue runs; cancelable decides whether WorkQueue.cancelAll may drop a
 * pending run of it.
 */
package unnamed;

public abstract class ScheduledTask {
    public final String name;
    public final boolean cancelable;

    public ScheduledTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    /** Runs the task once; returns nanoseconds until it runs again, or -1 for never. */
    public abstract long nextDelayNanos();
}
