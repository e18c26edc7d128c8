/*
 * Clears the JS responder state in the mount context: it resets the touch target, lets the
 * recorded parent view intercept touches again, then forgets that parent.
 */
package unnamed;

import android.view.ViewParent;

import com.facebook.react.fabric.mounting.mountitems.MountItem;

public final class ClearJsResponderMountItem implements MountItem {
    @Override
    public final void execute(MountItemContext context) {
        JsResponderState state = context.responderState;
        state.touchTargetId = -1;
        ViewParent parent = state.responderParent;
        // Let the parent intercept touch events again
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }

        // Dropping the parent after re-enabling interception means a repeated clear finds null and
        // makes no further parent call.
        state.responderParent = null;
    }

    @Override
    public final int getSurfaceId() {
        return -1;
    }

    @Override
    public final String toString() {
        return "CLEAR_JS_RESPONDER";
    }
}
