/*
 * Runs one periodic job for each kind and reports when it should next run by returning a delay in
 * nanoseconds from nextDelayNanos. The target is cast to the type its kind needs, so target and
 * kind must match when a task is built. Only pool eviction computes a real delay; the other kinds
 * return -1.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Task whose work on each run is chosen by {@code kind}: 0 trims and rebuilds a journal cache,
 * 1 sends a ping, 2 evicts idle pooled connections, anything else runs the given action.
 */
public final class TimedTask extends ScheduledTask {
    public final int kind;
    public final Object target;

    /**
     * Both constructors do the same; they differ only in parameter order.
     */
    public TimedTask(Object target, String name, int kind) {
        super(name, true);
        this.kind = kind;
        this.target = target;
    }

    public TimedTask(String name, Object target, int kind) {
        super(name, true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long nextDelayNanos() {
        switch (this.kind) {
            case 0:
                JournalCache cache = (JournalCache) this.target;
                // All cache work happens under the cache's lock, and nothing is done once the
                // cache is closed or before it is initialized.
                synchronized (cache) {
                    if (cache.initialized && !cache.closed) {
                        try {
                            cache.trimToSize();
                        } catch (IOException e2) {
                            // A failed trim is recorded in trimFailed and does not stop the
                            // journal rebuild check below.
                            cache.trimFailed = true;
                        }
                        try {
                            if (cache.journalRebuildRequired()) {
                                cache.rebuildJournal();
                                cache.redundantOpCount = 0;
                            }
                        } catch (IOException e3) {
                            cache.rebuildFailed = true;
                            // After a failed rebuild, rebuildFailed is set and the journal writer
                            // is replaced by a BufferingSink over a DiscardSink.
                            cache.journalWriter = new BufferingSink(new DiscardSink());
                        }
                    }
                    return -1L;
                }

            case 1:
                PingingConnection connection = (PingingConnection) this.target;
                try {
                    connection.writer.ping(2, 0, false);
                    return -1L;
                } catch (IOException e4) {
                    // A failed ping closes the connection and passes the IOException along.
                    connection.close(2, 2, e4);
                    return -1L;
                }

            case 2:
                IdleConnectionPool pool = (IdleConnectionPool) this.target;
                long now = System.nanoTime();
                long longestIdleDurationNs = Long.MIN_VALUE;
                PooledConnection longestIdleConnection = null;
                int activeConnectionCount = 0;
                int idleConnectionCount = 0;
                // Each connection is classified under its own lock: one with allocations counts as
                // active, otherwise it counts as idle, and the longest-idle one is remembered.
                for (PooledConnection candidate : (ConcurrentLinkedQueue<PooledConnection>) pool.connections) {
                    synchronized (candidate) {
                        if (pool.pruneAndGetAllocationCount(candidate, now) > 0) {
                            activeConnectionCount++;
                        } else {
                            idleConnectionCount++;
                            long idleDurationNs = now - candidate.idleAtNs;
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleConnection = candidate;
                                longestIdleDurationNs = idleDurationNs;
                            }
                        }
                    }
                }
                long keepAliveDurationNs = pool.keepAliveDurationNs;
                // More than five idle connections force an eviction even before keep-alive
                // expires.
                if (longestIdleDurationNs >= keepAliveDurationNs || idleConnectionCount > 5) {
                    synchronized (longestIdleConnection) {
                        // Rechecked under the lock: if calls were attached or idleAtNs changed
                        // since the scan, nothing is evicted and 0 asks for an immediate rescan.
                        if (!longestIdleConnection.calls.isEmpty() || longestIdleConnection.idleAtNs + longestIdleDurationNs != now) {
                            return 0L;
                        }
                        longestIdleConnection.noNewExchanges = true;
                        ((ConcurrentLinkedQueue) pool.connections).remove(longestIdleConnection);
                    }
                    // The socket is closed outside the connection's lock, and a pool left empty
                    // cancels every task in its queue.
                    Socket socket = longestIdleConnection.socket;
                    IoUtil.closeQuietly(socket);
                    if (((ConcurrentLinkedQueue) pool.connections).isEmpty()) {
                        ((WorkQueue) pool.taskQueue).cancelAll();
                    }
                    return 0L;
                }
                if (idleConnectionCount > 0) {
                    // Time until the longest-idle connection reaches keep-alive; for example,
                    // keep-alive 300 s with 120 s idle gives 180 s in nanoseconds.
                    return keepAliveDurationNs - longestIdleDurationNs;
                }
                if (activeConnectionCount > 0) {
                    // With only busy connections, check again after a full keep-alive period; with
                    // no connections at all, return -1.
                    return keepAliveDurationNs;
                }
                return -1L;

            default:
                ((Action) this.target).invoke();
                return -1L;
        }
    }
}
