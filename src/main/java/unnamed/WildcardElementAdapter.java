/*
 * Passes a WildcardType to PlainElementAdapter unchanged; ArraysTest shows getArrayType returning
 * that same wildcard.
 */
package unnamed;

import java.lang.reflect.WildcardType;

/** Adapts a wildcard component type; reports it as its own type, with no annotations. */
public final class WildcardElementAdapter extends PlainElementAdapter {
    public WildcardElementAdapter(WildcardType type) {
        super(type);
    }
}
