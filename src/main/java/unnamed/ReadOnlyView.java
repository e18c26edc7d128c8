/*
 * Marks a raw Iterable type that adds no methods of its own.
 */
package unnamed;

public interface ReadOnlyView extends Iterable {}
