/*
 * Exercises TimedTask over three targets: a journal-backed cache that trims itself when opened
 * over its size limit, a connection whose ping writes to its peer and closes when that fails, and
 * a pool whose cleanup evicts idle connections and returns the next wait.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TimedTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls every 5 ms and fails with "timed out" after 5 seconds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 5_000_000_000L; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.nanoTime() < end);
        }
    }

    /**
     * Replaying the journal, d comes and goes and the last CLEAN a makes a most recent, so from
     * least recent the entries are b, c, a, 15 in size against a limit of 10; dropping b leaves
     * 10.
     */
    File cacheDir(String journal) throws Exception {
        File dir = tmp.newFolder();
        for (String key : new String[] {"a", "b", "c"}) new File(dir, key).createNewFile();
        Files.writeString(new File(dir, "journal").toPath(), journal + "CLEAN a 5\nCLEAN b 5\nCLEAN d 3\nCLEAN c 5\nREMOVE d\nCLEAN a 5\n");
        return dir;
    }

    static String read(File dir) throws Exception {
        return Files.readString(new File(dir, "journal").toPath());
    }

    @Test
    public void openingCacheOverItsLimitTrimsLeastRecentlyUsedAndRebuildsJournalWhenRequired() throws Exception {
        File dir = cacheDir("");
        new JournalCache(dir, 10).initialize();
        await(() -> !new File(dir, "b").exists());
        assertTrue(new File(dir, "a").exists() && new File(dir, "c").exists());
        // The journal is appended to: it still starts with the first CLEAN a 5 and ends with a new
        // REMOVE b.
        await(() -> { try { return read(dir).startsWith("CLEAN a 5\n") && read(dir).endsWith("REMOVE b\n"); } catch (Exception e) { return false; } });

        // 2000 extra REMOVE lines lead to a rebuild keeping only the live entries, least recent
        // first.
        File big = cacheDir("REMOVE x\n".repeat(2000));
        new JournalCache(big, 10).initialize();
        await(() -> { try { return read(big).equals("CLEAN c 5\nCLEAN a 5\n"); } catch (Exception e) { return false; } });
        assertFalse(new File(big, "b").exists());

        File failing = cacheDir("REMOVE x\n".repeat(2000));
        // A directory named journal.tmp makes the rebuild fail, as rebuildFailed shows.
        new File(failing, "journal.tmp").mkdir();
        JournalCache cache = new JournalCache(failing, 10);
        cache.initialize();
        await(() -> { synchronized (cache) { return cache.rebuildFailed; } });
        // The journal writer must still take a write and a flush after the failed rebuild.
        cache.journalWriter.write(1);
        cache.journalWriter.flush();
    }

    @Test
    public void pingReachesPeerAndFailedPingClosesConnection() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
             Socket peer = server.accept()) {
            PingingConnection connection = new PingingConnection(client);
            // A healthy ping returns -1 and sends exactly these 17 bytes.
            assertEquals(-1, new TimedTask(connection, "ping", 1).nextDelayNanos());
            peer.setSoTimeout(5000);
            assertArrayEquals(new byte[] {0, 0, 8, 6, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0}, peer.getInputStream().readNBytes(17));

            // With output shut down the ping's write fails, so it closes the socket and records
            // code 2 and a cause, still returning -1.
            client.shutdownOutput();
            assertEquals(-1, new TimedTask(connection, "ping", 1).nextDelayNanos());
            assertTrue(client.isClosed());
            assertEquals(2, connection.connectionCode);
            assertNotNull(connection.closeCause);
        }
    }

    @Test
    public void poolCleanupEvictsIdleConnectionKeepsInUseAndReturnsNextWait() throws Exception {
        IdleConnectionPool pool = new IdleConnectionPool();
        Object call = new Object();
        PooledConnection gone = new PooledConnection(new Socket()), busy = new PooledConnection(new Socket());
        gone.calls.add(new WeakReference<>(null)); // its call is gone, so it is idle since one keep-alive ago
        busy.calls.add(new WeakReference<>(call));
        // The test only waits after put, so put itself must start cleanup; busy survives because
        // its call is still reachable.
        pool.put(busy);
        pool.put(gone);
        await(() -> gone.socket.isClosed());
        assertTrue(gone.noNewExchanges);
        assertFalse(pool.connections.contains(gone));
        assertFalse(busy.socket.isClosed());

        PooledConnection idle = new PooledConnection(new Socket());
        // Idle for 60 s already, so cleanup returns the keep-alive time left; the lower bound
        // allows 10 s for the test to run.
        idle.idleAtNs = System.nanoTime() - 60_000_000_000L;
        pool.connections.add(idle);
        long wait = new TimedTask(pool, "cleanup", 2).nextDelayNanos();
        assertTrue(wait <= pool.keepAliveDurationNs - 60_000_000_000L && wait > pool.keepAliveDurationNs - 70_000_000_000L);
        assertEquals(1, busy.calls.size());
        // Keeps call reachable until here, so the collector cannot clear busy's reference and make
        // it look idle.
        Reference.reachabilityFence(call);
    }

    @Test
    public void defaultKindRunsItsAction() {
        int[] runs = {0};
        assertEquals(-1, new TimedTask("action", (Action) () -> runs[0]++, 7).nextDelayNanos());
        assertEquals(1, runs[0]);
    }
}
