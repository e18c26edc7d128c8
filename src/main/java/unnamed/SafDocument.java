/*
 * An immutable value holding a document's id, display name, directory flag, size and last-modified
 * time, all fixed when it is constructed.
 */
package unnamed;

/** One document under the picked tree, as the documents provider lists it. */
public final class SafDocument {
    public final String documentId;
    public final String name;
    public final boolean isDirectory;
    public final long size;
    public final long lastModified;

    public SafDocument(String documentId, String name, boolean isDirectory, long size, long lastModified) {
        this.documentId = documentId;
        this.name = name;
        this.isDirectory = isDirectory;
        this.size = size;
        this.lastModified = lastModified;
    }
}
