package unnamed;

import com.facebook.react.uimanager.ViewManagerDelegate;

public final class CalloutDelegate implements ViewManagerDelegate<CalloutView> {
    public final ManagerInterface<CalloutView> manager;

    public CalloutDelegate(ManagerInterface<CalloutView> manager) {
        this.manager = manager;
    }
}
