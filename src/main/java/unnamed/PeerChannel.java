package unnamed;

import java.io.IOException;

public final class PeerChannel {
    public final PooledConnection connection;
    private boolean responseDone, requestDone;

    public PeerChannel(PooledConnection connection) { this.connection = connection; }

    public synchronized void disconnect(boolean responseDone, boolean requestDone, IOException e) {
        this.responseDone |= responseDone;
        this.requestDone |= requestDone;
        if (this.responseDone && this.requestDone) {
            synchronized (connection) {
                connection.noNewExchanges = true;
            }
            IoUtil.closeQuietly(connection.socket);
        }
    }
}
