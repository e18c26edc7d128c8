/*
 * Marks a ScopedProvider as a ProviderBase that adds no members.
 */
package unnamed;

public interface ScopedProvider extends ProviderBase {}
