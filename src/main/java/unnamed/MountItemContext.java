package unnamed;

public final class MountItemContext {
    public final JsResponderState responderState = new JsResponderState();
}
