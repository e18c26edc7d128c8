/*
 * Drives BackProgressTransformer to full progress for left- and right-anchored swipes on a 240x480
 * view with one child, and checks the scales and pivots set on both. It also checks that a view
 * that has not been laid out is left alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackProgressTransformerTest {
    private final FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
    private final View child = new View(view.getContext());

    // At mdpi a 240x480 view gives X fractions 0.1 (shrink), 0.05 (grow) and Y fraction 0.1.
    private BackProgressTransformer laidOut() {
        view.addView(child);
        view.layout(0, 0, 240, 480);
        child.layout(10, 20, 110, 120);
        return new BackProgressTransformer(view);
    }

    private void assertScales(float pivotX, float scaleX, float childPivotX, float childScaleX) {
        assertEquals(pivotX, view.getPivotX(), 0f);
        assertEquals(scaleX, view.getScaleX(), 1e-5f);
        // Y always shrinks by 0.1 at full progress, whether X grows or shrinks.
        assertEquals(0.9f, view.getScaleY(), 1e-5f);
        assertEquals(childPivotX, child.getPivotX(), 0f);
        // The child's Y pivot of -20 is the parent's top edge, because the child's top sits at 20.
        assertEquals(-20f, child.getPivotY(), 0f);
        assertEquals(childScaleX, child.getScaleX(), 1e-5f);
        // For example, at the left edge 1.05 / 0.9 * 0.95 is about 1.1083, and at the right edge
        // 0.9 / 0.9 * 1 is 1.
        assertEquals(scaleX / 0.9f * childScaleX, child.getScaleY(), 1e-5f);
    }

    @Test
    public void growsLeftAnchoredViewOnItsOwnEdge() {
        laidOut().updateProgress(1f, true, Gravity.LEFT);
        // X grows to 1 + 0.05 = 1.05 around x 0, and the child pivots at 230, which is parent x
        // 240 minus the child's left of 10.
        assertScales(0f, 1.05f, 230f, 0.95f);
    }

    @Test
    public void shrinksRightAnchoredViewOnTheOtherEdge() {
        laidOut().updateProgress(1f, true, Gravity.RIGHT);
        // X shrinks to 1 - 0.1 = 0.9 around the right edge at 240, and the child's pivot of -10 is
        // parent x 0.
        assertScales(240f, 0.9f, -10f, 1f);
    }

    @Test
    public void leavesViewNotLaidOut() {
        // No layout has happened, so both scales stay at 1.
        new BackProgressTransformer(view).updateProgress(1f, true, Gravity.LEFT);
        assertEquals(1f, view.getScaleX(), 0f);
        assertEquals(1f, view.getScaleY(), 0f);
    }
}
