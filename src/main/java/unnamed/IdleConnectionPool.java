package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class IdleConnectionPool {
    public final ConcurrentLinkedQueue<PooledConnection> connections = new ConcurrentLinkedQueue<>();
    public final long keepAliveDurationNs = TimeUnit.MINUTES.toNanos(5);
    public final WorkQueue taskQueue = new WorkQueue();
    private final TimedTask cleanupTask = new TimedTask(this, "connection pool cleanup", 2);

    /** Call with the connection's lock held. */
    public int pruneAndGetAllocationCount(PooledConnection connection, long now) {
        if (connection.calls.removeIf(r -> r.get() == null) && connection.calls.isEmpty()) {
            connection.idleAtNs = now - keepAliveDurationNs;
        }
        return connection.calls.size();
    }

    public void put(PooledConnection connection) {
        connections.add(connection);
        taskQueue.schedule(cleanupTask, 0);
    }
}
