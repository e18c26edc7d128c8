package unnamed;

public final class MissionEntry {
    public final long modified;
    public final String id;
    public final long size;

    public MissionEntry(long modified, String id, long size) {
        this.modified = modified;
        this.id = id;
        this.size = size;
    }
}
