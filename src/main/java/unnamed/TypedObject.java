/*
 * Pairs a replaceable value with a fixed type, which refined() narrows to the runtime class.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * A value with the type it is seen as.
 */
final class TypedObject {
    final Type type;
    private Object object;

    TypedObject(Object object, Type type) {
        this.object = object;
        this.type = type;
    }

    Object getObject() {
        return object;
    }

    void setObject(Object object) {
        this.object = object;
    }

    /**
     * The same value typed by its runtime class, where that is more specific than a plain class
     * type; a parameterized type is kept.
     */
    TypedObject refined() {
        // For example, 7 seen as Object becomes a TypedObject of Integer. A null value, a
        // parameterized type or an exact class match returns this unchanged.
        if (object != null && type instanceof Class && object.getClass() != type
                && ((Class<?>) type).isAssignableFrom(object.getClass())) {
            return new TypedObject(object, object.getClass());
        }
        return this;
    }
}
