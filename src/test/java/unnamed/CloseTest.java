/*
 * Checks two close paths: a bundle closes every entry even when an earlier one throws, and closing
 * a ConnectionHandle closes its connection's socket.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CloseTest {
    @Test
    public void bundleCloseClosesEveryEntryEvenWhenOneFails() throws Exception {
        boolean[] closed = {false};
        InputStream failing = new ByteArrayInputStream(new byte[0]) {
            @Override public void close() throws IOException { throw new IOException("broken"); }
        };
        InputStream last = new ByteArrayInputStream(new byte[0]) {
            @Override public void close() { closed[0] = true; }
        };
        // The failing entry comes first, so reaching the last entry shows that its IOException did
        // not stop the loop.
        new FileEntryBundle(null, "key", 0, new ArrayList<>(List.of(new FileEntry(failing), new FileEntry(last))), new long[0]).close();
        assertTrue(closed[0]);
    }

    @Test
    public void handleCloseClosesConnectionSocket() throws Exception {
        PooledConnection connection = new PooledConnection(new Socket());
        PeerChannel channel = new PeerChannel(connection);
        // A disconnect with these flags leaves the socket open, so it is the handle's close that
        // closes it.
        channel.disconnect(false, true, null);
        assertFalse(connection.socket.isClosed());
        new ConnectionHandle(new SessionSource(InputStream.nullInputStream()), new BufferingSink(new ByteArrayOutputStream()), channel).close();
        assertTrue(connection.socket.isClosed());
        // Closing also marks the connection as taking no new exchanges.
        assertTrue(connection.noNewExchanges);
    }
}
