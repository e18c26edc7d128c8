/*
 * Has no state, so two instances differ only by identity.
 */
package unnamed;

public final class TypeQualifier {}
