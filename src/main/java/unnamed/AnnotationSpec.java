package unnamed;

public final class AnnotationSpec {
    public final Class type;
    public final PropertyKind kind;
    public final int flags;
    public final boolean inherited;

    public AnnotationSpec(Class type, PropertyKind kind, int flags, boolean inherited) {
        this.type = type;
        this.kind = kind;
        this.flags = flags;
        this.inherited = inherited;
    }
}
