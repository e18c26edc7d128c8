/*
 * Immutable watch settings: an interval, a maxWaitTime and a mode, all fixed when constructed.
 */
package unnamed;

public final class WatchParameters {
    public final long interval;
    public final long maxWaitTime;
    public final int mode;

    public WatchParameters(long interval, long maxWaitTime, int mode) {
        this.interval = interval;
        this.maxWaitTime = maxWaitTime;
        this.mode = mode;
    }
}
