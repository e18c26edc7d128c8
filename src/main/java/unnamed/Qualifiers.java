/*
 * Holds one shared TypeQualifier, DEFAULT, which is created once when the class loads.
 */
package unnamed;

public final class Qualifiers {
    public static final TypeQualifier DEFAULT = new TypeQualifier();
}
