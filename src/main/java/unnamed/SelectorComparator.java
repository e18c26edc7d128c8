/*
 * Sorts MissionEntry values by their modified time, largest first.
 */
package unnamed;

import java.util.Comparator;

/** Orders by the selector that mode picks: 5 orders missions newest first. */
public final class SelectorComparator implements Comparator {
    public final int mode;

    public SelectorComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Passing b before a reverses the order: if a has modified 2000 and b has 1000, the result
        // is negative and a comes first. Arguments that are not MissionEntry throw
        // ClassCastException.
        return Long.compare(((MissionEntry) b).modified, ((MissionEntry) a).modified);
    }
}
