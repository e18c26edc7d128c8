package unnamed;

/** Says what a property holds: its class, whether null is allowed, and the value used when absent. */
public final class Converter {
    public final Class type;
    public final boolean nullable;
    public final Object defaultValue;

    public Converter(Class type, boolean nullable, Object defaultValue) {
        this.type = type;
        this.nullable = nullable;
        this.defaultValue = defaultValue;
    }
}
