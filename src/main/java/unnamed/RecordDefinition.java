/*
 * Bundles what describes a record type: its class, its annotations, its property descriptors and
 * the names it depends on. The constructor stores the arrays it is given, not copies, so later
 * changes to them show through.
 */
package unnamed;

public final class RecordDefinition {
    public final Class type;
    public final AnnotationSpec[] annotations;
    public final PropertyDescriptor[] properties;
    public final String[] dependencies;

    public RecordDefinition(Class type, AnnotationSpec[] annotations, PropertyDescriptor[] properties, String[] dependencies) {
        this.type = type;
        this.annotations = annotations;
        this.properties = properties;
        this.dependencies = dependencies;
    }
}
