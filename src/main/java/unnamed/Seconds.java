/*
 * Static helpers that compare and format second counts held as raw longs.
 */
package unnamed;

/** A number of whole seconds; INFINITE stands for no limit. */
public final class Seconds {
    public static final long INFINITE = Long.MAX_VALUE;
    public final long rawValue;

    public Seconds(long rawValue) {
        this.rawValue = rawValue;
    }

    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }

    public static boolean isSame(long a, long b) {
        return a == b;
    }

    public static String format(long value) {
        // For example, 30 gives "30s", and INFINITE gives "Infinity" rather than its digits.
        return value == INFINITE ? "Infinity" : value + "s";
    }
}
