/*
 * Exposes the app's LineHeightTextAppearance styleable attribute array under a shorter name.
 */
package unnamed;

import media.higherground.shotplanner.R;

public final class Styleables {
    public static final int[] lineHeightAppearance = R.styleable.LineHeightTextAppearance;
}
