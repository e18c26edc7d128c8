package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

/** A cache of files in one directory, each named by its key, listed in a journal file there. */
public final class JournalCache {
    public final File directory;
    public final long maxSize;
    private final File journalFile;
    /** Key to size, least recently used first. */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>();
    private long size;
    private final WorkQueue taskQueue = new WorkQueue();
    public boolean initialized, closed, trimFailed, rebuildFailed;
    public int redundantOpCount;
    public BufferingSink journalWriter;

    public JournalCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.journalFile = new File(directory, "journal");
    }

    public synchronized void initialize() throws IOException {
        if (initialized) return;
        List<String> lines = journalFile.exists() ? Files.readAllLines(journalFile.toPath(), UTF_8) : List.of();
        for (String line : lines) {
            // Each line replaces what earlier lines said about its key; CLEAN makes it most recent.
            String[] parts = line.split(" ");
            Long old = entries.remove(parts[1]);
            if (old != null) size -= old;
            if (parts[0].equals("CLEAN")) {
                entries.put(parts[1], Long.parseLong(parts[2]));
                size += Long.parseLong(parts[2]);
            }
        }
        redundantOpCount = lines.size() - entries.size();
        journalWriter = new BufferingSink(new FileOutputStream(journalFile, true));
        initialized = true;
        if (size > maxSize || journalRebuildRequired()) taskQueue.schedule(new TimedTask(this, "journal cache cleanup", 0), 0);
    }

    public synchronized void trimToSize() throws IOException {
        while (size > maxSize) {
            Map.Entry<String, Long> eldest = entries.entrySet().iterator().next();
            Files.deleteIfExists(new File(directory, eldest.getKey()).toPath());
            journalWriter.write(("REMOVE " + eldest.getKey() + "\n").getBytes(UTF_8));
            redundantOpCount++;
            size -= eldest.getValue();
            entries.remove(eldest.getKey());
        }
        journalWriter.flush();
    }

    public synchronized boolean journalRebuildRequired() {
        return redundantOpCount >= 2000 && redundantOpCount >= entries.size();
    }

    public synchronized void rebuildJournal() throws IOException {
        journalWriter.close();
        File tmp = new File(directory, "journal.tmp");
        try (BufferingSink out = new BufferingSink(new FileOutputStream(tmp))) {
            for (Map.Entry<String, Long> e : entries.entrySet()) {
                out.write(("CLEAN " + e.getKey() + " " + e.getValue() + "\n").getBytes(UTF_8));
            }
        }
        Files.move(tmp.toPath(), journalFile.toPath(), REPLACE_EXISTING);
        journalWriter = new BufferingSink(new FileOutputStream(journalFile, true));
    }
}
