/*
 * Reads and writes one property of obj, chosen by its index i.
 */
package unnamed;

public interface RecordAccessor {
    Object __pika$PropertyGet(Object obj, int i);

    void __pika$PropertySet(Object obj, int i, Object value);
}
