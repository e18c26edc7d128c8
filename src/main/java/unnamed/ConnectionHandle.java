/*
 * Groups a session source, a command sink and a peer channel into one Closeable; closing it
 * disconnects the peer channel.
 */
package unnamed;

import java.io.Closeable;

public final class ConnectionHandle implements Closeable {
    public final BufferingSink commandSink;
    public final SessionSource sessionSource;
    public final PeerChannel transportLink;

    public ConnectionHandle(SessionSource sessionSource, BufferingSink commandSink, PeerChannel peerChannel) {
        // Only the source and sink are null-checked here; the channel is stored as passed.
        sessionSource.getClass();
        commandSink.getClass();
        this.transportLink = peerChannel;
        this.sessionSource = sessionSource;
        this.commandSink = commandSink;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // Closing does nothing to the sink or source; it only calls disconnect on the stored
        // channel.
        this.transportLink.disconnect(true, true, null);
    }
}
