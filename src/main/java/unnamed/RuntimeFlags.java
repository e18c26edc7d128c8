/*
 * Holds two process-wide static flags, requested and enabled, which stay false until something
 * sets them.
 */
package unnamed;

public final class RuntimeFlags {
    public static boolean requested;
    public static boolean enabled;
}
