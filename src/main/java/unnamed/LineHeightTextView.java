/*
 * A text view that also applies a line height from a text appearance's style whenever that
 * appearance is set. setTextAppearance reads the style's attributes and passes two candidate
 * indices to readDimensionPixelSize, which returns the first one that resolves to a pixel size.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import media.higherground.shotplanner.R;

public final class LineHeightTextView extends BaseTextView {
    /** Returns the first non-negative dimension among the given attributes, resolving theme attribute references. */
    public static int readDimensionPixelSize(Context context, TypedArray typedArray, int... indices) {
        int dimensionPixelSize = -1;
        // Stops at the first index that gives a non-negative size; -1 means both "not set yet" and
        // the final result when no index resolves.
        for (int i = 0; i < indices.length && dimensionPixelSize < 0; i++) {
            int index = indices[i];
            TypedValue typedValue = new TypedValue();
            // A value that refers to a theme attribute is resolved against the current theme
            // instead of being read directly, and the temporary TypedArray is recycled.
            if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                dimensionPixelSize = typedArray.getDimensionPixelSize(index, -1);
            }
        }
        return dimensionPixelSize;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Skipped when the theme's textAppearanceLineHeightEnabled resolves to false; true is the
        // default passed in.
        if (ThemeAttrs.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, Styleables.lineHeightAppearance);
            int dimensionPixelSize = readDimensionPixelSize(getContext(), obtainStyledAttributes, 2, 4);
            obtainStyledAttributes.recycle();
            // A negative value means neither index 2 nor index 4 held a size, so the current line
            // height is left unchanged.
            if (dimensionPixelSize >= 0) {
                setLineHeight(dimensionPixelSize);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
