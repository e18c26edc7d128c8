/*
 * Compares two strings while ignoring case; two nulls count as equal.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class TextCompare {
    public static boolean matchesIgnoreCase(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
