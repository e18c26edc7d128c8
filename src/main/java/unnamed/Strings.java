/*
 * A shared array of dependency names that is always empty.
 */
package unnamed;

public final class Strings {
    public static final String[] dependencies = {};
}
