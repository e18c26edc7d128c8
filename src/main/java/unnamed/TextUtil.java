/*
 * Thin static wrappers over Kotlin's string functions.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class TextUtil {
    public static String truncate(int length, String text) {
        // Returns at most the first length characters; a negative length throws
        // IllegalArgumentException.
        return StringsKt.take(text, length);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static List lines(String text) {
        // Splits at each \r\n, \n or \r.
        return StringsKt.lines(text);
    }

    public static List split(String text, String[] delimiters) {
        // Splits case-sensitively with limit 0, which puts no cap on the number of pieces.
        return StringsKt.split(text, delimiters, false, 0);
    }
}
