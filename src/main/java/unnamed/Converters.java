package unnamed;

public final class Converters {
    public static final Converter stringConverter = objectConverter(String.class, true, null);
    public static final Converter uriConverter = objectConverter(String.class, false, null);
    public static final Converter integerConverter = objectConverter(Integer.class, false, null);
    public static final Converter longConverter = objectConverter(Long.class, true, null);
    public static final Converter numberConverter = objectConverter(Integer.class, true, null);

    public static Converter objectConverter(Class type, boolean nullable, Object defaultValue) {
        return new Converter(type, nullable, defaultValue);
    }
}
