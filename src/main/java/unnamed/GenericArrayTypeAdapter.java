/*
 * Describes an array type, given as a Class or a GenericArrayType, and picks an element adapter
 * for its component type when it is built. Nested arrays recurse, so int[][] yields an adapter for
 * int[] whose own element adapter handles int.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class GenericArrayTypeAdapter extends ElementAdapter {
    public final Annotations annotations;
    public final Type arrayType;
    public final ElementAdapter elementAdapter;

    public GenericArrayTypeAdapter(Type type) {
        this.arrayType = type;
        ElementAdapter adapter;
        // Pick the adapter matching the array's component type
        if (!(type instanceof GenericArrayType)) {
            // Anything that is neither a GenericArrayType nor an array Class, such as
            // String.class, is rejected with IllegalArgumentException.
            if (!(type instanceof Class) || !((Class) type).isArray()) {
                throw new IllegalArgumentException("Not an array type (" + String.valueOf(type.getClass()) + "): " + type);
            }
            Class componentType = ((Class) type).getComponentType();
            if (componentType.isPrimitive()) {
                adapter = new PrimitiveElementAdapter(componentType);
            } else if (componentType.isArray()) {
                adapter = new GenericArrayTypeAdapter(componentType);
            } else {
                adapter = new PlainElementAdapter(componentType);
            }
        } else {
            // For List<String>[] the component is a parameterized type and falls through to
            // PlainElementAdapter, as does a type variable in T[].
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            boolean isClass = componentType instanceof Class;
            if (isClass && ((Class) componentType).isPrimitive()) {
                adapter = new PrimitiveElementAdapter((Class) componentType);
            } else if (componentType instanceof GenericArrayType || (isClass && ((Class) componentType).isArray())) {
                adapter = new GenericArrayTypeAdapter(componentType);
            } else if (componentType instanceof WildcardType) {
                adapter = new WildcardElementAdapter((WildcardType) componentType);
            } else {
                adapter = new PlainElementAdapter(componentType);
            }
        }
        this.elementAdapter = adapter;
        // Annotations are always empty for this adapter, whatever the type.
        this.annotations = Annotations.EMPTY;
    }

    @Override
    public final Type getArrayType() {
        return this.arrayType;
    }

    @Override
    public final Collection getAnnotations() {
        return this.annotations;
    }
}
