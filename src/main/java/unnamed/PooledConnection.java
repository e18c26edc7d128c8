package unnamed;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;

public final class PooledConnection {
    public final Socket socket;
    /** References to the calls using this connection; guarded by this. */
    public final ArrayList<Reference<?>> calls = new ArrayList<>();
    public long idleAtNs = System.nanoTime();
    public boolean noNewExchanges;

    public PooledConnection(Socket socket) { this.socket = socket; }
}
