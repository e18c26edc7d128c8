package unnamed;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

public final class BufferingSink extends BufferedOutputStream {
    public BufferingSink(OutputStream sink) { super(sink); }
}
