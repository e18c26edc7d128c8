package unnamed;

import android.view.ViewParent;

public final class JsResponderState {
    public int touchTargetId = -1;
    public ViewParent responderParent;
}
