/*
 * Wraps a reflective Type and reduces it to a raw class when asked. rawClass recurses: a
 * parameterized type gives its raw type, a wildcard or type variable gives its first bound, and a
 * generic array gives the array class of its resolved component. Any other Type kind counts as
 * Object.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

final class TypeDescriptor {
    private final Type type;

    TypeDescriptor(Type type) {
        this.type = type;
    }

    Type getType() {
        return type;
    }

    Class<?> getRawClass() {
        return rawClass(type);
    }

    boolean isArray() {
        return type instanceof GenericArrayType || getRawClass().isArray();
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            Class<?> component = rawClass(((GenericArrayType) type).getGenericComponentType());
            // An empty array is built only to get its class, so a component of String gives
            // String[].class.
            return Array.newInstance(component, 0).getClass();
        } else if (type instanceof WildcardType) {
            // Only the first upper bound is used; a bare ? has Object as that bound, and so
            // resolves to Object.
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable) {
            return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        }
        return Object.class;
    }
}
