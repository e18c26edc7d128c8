package unnamed;

/** Adapts a primitive component type; reports it as its own type, with no annotations. */
public final class PrimitiveElementAdapter extends PlainElementAdapter {
    public PrimitiveElementAdapter(Class type) {
        super(type);
    }
}
