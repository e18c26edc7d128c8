/*
 * Holds a named, timestamped list of file entries together with its cache; closing the bundle
 * closes each entry in list order.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;

public final class FileEntryBundle implements Closeable {
    public final JournalCache archiveHandle;
    public final ArrayList entries;
    public final String name;
    public final long timestamp;

    public FileEntryBundle(JournalCache archiveHandle, String str, long j, ArrayList entries, long[] jArr) {
        str.getClass();
        // The long array is null-checked but not stored.
        jArr.getClass();
        this.archiveHandle = archiveHandle;
        this.name = str;
        this.timestamp = j;
        this.entries = entries;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // The list is left as is and the cache is not closed, so entries can still be reached
        // after close.
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            IoUtil.closeQuietly((FileEntry) it.next());
        }
    }
}
