/*
 * Reads a boolean theme attribute and follows references; any nonzero data counts as true, and an
 * attribute that does not resolve yields fallback.
 */
package unnamed;

import android.util.TypedValue;

public final class ThemeAttrs {
    public static boolean resolveBoolean(android.content.Context context, int attr, boolean fallback) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data != 0 : fallback;
    }
}
