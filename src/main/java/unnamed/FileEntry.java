package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** One readable entry of a snapshot; source reads the entry's file. */
public final class FileEntry extends FilterInputStream {
    public FileEntry(InputStream source) { super(source); }
}
