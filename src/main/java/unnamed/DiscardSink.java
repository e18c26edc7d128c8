package unnamed;

import java.io.OutputStream;

public final class DiscardSink extends OutputStream {
    @Override public void write(int b) {}
    @Override public void write(byte[] b, int off, int len) {}
}
