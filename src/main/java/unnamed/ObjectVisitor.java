/*
 * Declares the callbacks only. The boolean methods report whether a custom visitor took over a
 * value or field, and the rest receive arrays, simple values, objects and fields with their Type
 * and parent.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * Receives ReflectiveSerializer's walk over a value and its fields.
 */
interface ObjectVisitor {
    boolean handledByCustomVisitor(TypedObject value);

    Object currentTarget();

    void beginPair(TypedObject value);

    void visitArray(Object array, Type type);

    void visitSimpleValue(Object value);

    void beginObject(Object value);

    boolean handledFieldByCustomVisitor(FieldInfo field, Type type, Object parent);

    void visitArrayField(FieldInfo field, Type type, Object parent);

    void visitObjectField(FieldInfo field, Type type, Object parent);

    void endPair(TypedObject value);
}
