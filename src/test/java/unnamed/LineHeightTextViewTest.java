/*
 * Checks how LineHeightTextView picks up a line height from a text appearance under Robolectric.
 * The helper sets 7 first as a marker, then applies the appearance resolved through the second
 * context, so a result of 7 means the appearance left the line height alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import media.higherground.shotplanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static int lineHeight(Context viewContext, Context context, int appearance) {
        LineHeightTextView view = new LineHeightTextView(viewContext, null, 0);
        view.setLineHeight(7);
        view.setTextAppearance(context, appearance);
        return view.getLineHeight();
    }

    @Test
    public void appliesAppearanceLineHeight() {
        assertEquals(20, lineHeight(app, app, R.style.TestLineHeightBoth));
    }

    @Test
    public void fallsBackToAppLineHeightAndResolvesThemeReference() {
        assertEquals(30, lineHeight(app, app, R.style.TestLineHeightApp));
        // ?attr/lineHeight is unknown to the app theme, so it is resolved in the view's theme.
        Context themed = new ContextThemeWrapper(app, R.style.TestLineHeightApp);
        assertEquals(30, lineHeight(themed, app, R.style.TestLineHeightRef));
    }

    @Test
    public void leavesLineHeightWhenAbsentOrDisabled() {
        // The platform's base TextAppearance gives the view no line height to take, so the marker
        // stays.
        assertEquals(7, lineHeight(app, app, android.R.style.TextAppearance));
        Context off = new ContextThemeWrapper(app, R.style.TestLineHeightOff);
        // With TestLineHeightOff as the theme of both contexts, even TestLineHeightBoth, which
        // gives 20 above, leaves the marker 7.
        assertEquals(7, lineHeight(off, off, R.style.TestLineHeightBoth));
    }
}
