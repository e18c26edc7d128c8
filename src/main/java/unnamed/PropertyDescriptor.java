package unnamed;

public final class PropertyDescriptor {
    public final String name;
    public final AnnotationSpec[] annotations;
    public final Converter converter;
    public final int index;
    public final RecordAccessor accessor;

    public PropertyDescriptor(String name, AnnotationSpec[] annotations, Converter converter, int index, RecordAccessor accessor) {
        this.name = name;
        this.annotations = annotations;
        this.converter = converter;
        this.index = index;
        this.accessor = accessor;
    }
}
