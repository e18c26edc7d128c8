/*
 * Checks that clearing the JS responder tells the responder parent once that it may intercept
 * again, then resets the touch target to -1 and drops the parent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClearJsResponderMountItemTest {
    @Test
    public void releasesResponderAndClearingTwiceCallsParentOnce() {
        List<Boolean> disallowCalls = new ArrayList<>();
        MountItemContext context = new MountItemContext();
        context.responderState.touchTargetId = 5;
        context.responderState.responderParent = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowCalls.add(disallow);
            }
        };
        ClearJsResponderMountItem item = new ClearJsResponderMountItem();
        item.execute(context);
        // The second execute finds no parent, so the recorded calls stay at a single false.
        item.execute(context);
        assertEquals(List.of(false), disallowCalls);
        assertEquals(-1, context.responderState.touchTargetId);
        assertNull(context.responderState.responderParent);
    }
}
