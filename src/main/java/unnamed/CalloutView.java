package unnamed;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;

public final class CalloutView extends FrameLayout {
    public CalloutView(ThemedReactContext context) {
        super(context);
    }
}
