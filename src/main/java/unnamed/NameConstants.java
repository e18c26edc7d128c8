package unnamed;

public final class NameConstants {
    public static final QualifiedName FILTERED = new QualifiedName("<filtered>");
}
