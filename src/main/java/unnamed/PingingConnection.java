package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public final class PingingConnection {
    public final Socket socket;
    public final Writer writer;
    public int connectionCode, streamCode;
    public IOException closeCause;

    public PingingConnection(Socket socket) throws IOException {
        this.socket = socket;
        this.writer = new Writer(socket.getOutputStream());
    }

    public void close(int connectionCode, int streamCode, IOException cause) {
        this.connectionCode = connectionCode;
        this.streamCode = streamCode;
        this.closeCause = cause;
        IoUtil.closeQuietly(writer);
        IoUtil.closeQuietly(socket);
    }

    public static final class Writer extends DataOutputStream {
        Writer(OutputStream out) { super(new BufferingSink(out)); }

        /** Writes one HTTP/2 PING frame: length 8, type 6, flags ACK or 0, stream 0. */
        public synchronized void ping(int payload1, int payload2, boolean ack) throws IOException {
            writeInt(8 << 8 | 6);
            writeByte(ack ? 1 : 0);
            writeInt(0);
            writeInt(payload1);
            writeInt(payload2);
            flush();
        }
    }
}
