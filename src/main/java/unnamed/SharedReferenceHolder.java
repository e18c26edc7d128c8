/*
 * Exposes one static AtomicReference that any code can read or swap atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedReferenceHolder {
    public static final AtomicReference sharedRef = new AtomicReference();
}
