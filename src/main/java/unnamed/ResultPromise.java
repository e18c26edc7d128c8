/*
 * Wraps a PromiseHandle so callers can settle it; resolve and resolveMap both pass their argument
 * straight to the handle's resolve.
 */
package unnamed;

import io.github.expo.modules.v2.async.PromiseHandle;

import java.util.Map;

/** Settles the host's promise for a call whose answer may come later. */
public final class ResultPromise {
    public final PromiseHandle handle;

    public ResultPromise(PromiseHandle handle) {
        this.handle = handle;
    }

    public final void resolve(Object value) {
        this.handle.resolve(value);
    }

    public final void resolveMap(Map map) {
        this.handle.resolve(map);
    }
}
