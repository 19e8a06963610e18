/*
 * Walks one typed value for an ObjectVisitor. It skips classes the exclusion policy rejects or
 * values a custom visitor handles, then wraps the visit in beginPair and endPair. Arrays go to
 * visitArray, values declared as Object that hold an Object, a String or a boxed primitive go to
 * visitSimpleValue, and anything else is visited field by field up its class chain, stopping
 * before Object. A null field object is replaced by the context's current target, and nothing is
 * visited when both are null.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

final class ReflectiveSerializer {

    private final TypedObject field;
    private final ExclusionPolicy exclusionStrategy;

    ReflectiveSerializer(TypedObject field, ExclusionPolicy exclusionStrategy) {
        Preconditions.checkNotNull(exclusionStrategy);
        this.field = field;
        this.exclusionStrategy = exclusionStrategy;
    }

    public final void serialize(ObjectVisitor context) {
        TypeDescriptor typeToken = new TypeDescriptor(field.type);

        if (exclusionStrategy.skipsClass(typeToken.getRawClass()) || context.handledByCustomVisitor(field)) {
            return;
        }

        Object element = field.getObject();
        if (element == null) {
            element = context.currentTarget();
        }
        if (element == null) {
            // only non-null values are visited
            return;
        }

        // The fallback value is written back into the field before beginPair receives it.
        field.setObject(element);
        context.beginPair(field);
        try {
            if (typeToken.isArray()) {
                context.visitArray(element, field.type);
            } else if (isSimpleValueOfObjectType(typeToken, element)) {
                context.visitSimpleValue(element);
                context.currentTarget();
            } else {
                // visit the object field by field
                context.beginObject(element);
                TypedObject parentType = field.refined();
                Class<?> current = new TypeDescriptor(parentType.type).getRawClass();
                // Superclasses are visited after the declared class. Synthetic classes in the
                // chain contribute no fields, but their superclasses are still walked.
                while (current != null && !current.equals(Object.class)) {
                    if (!current.isSynthetic()) {
                        Field[] fields = current.getDeclaredFields();
                        AccessibleObject.setAccessible(fields, true); // make the fields accessible
                        for (Field objectField : fields) {
                            FieldInfo fieldInfo = new FieldInfo(current, objectField);
                            if (exclusionStrategy.skipsField(fieldInfo)
                                    || exclusionStrategy.skipsClass(fieldInfo.getDeclaredClass())) {
                                continue;
                            }
                            // Each field's type is resolved from the field together with the outer
                            // declared type. The visit is then chosen in order: custom handler
                            // first, then array, then plain field.
                            TypeDescriptor objectFieldTypeToken =
                                TypeDescriptors.ofField(objectField, field.type);
                            Type fieldType = objectFieldTypeToken.getType();
                            if (context.handledFieldByCustomVisitor(fieldInfo, fieldType, element)) {
                                // skip it
                            } else if (objectFieldTypeToken.isArray()) {
                                context.visitArrayField(fieldInfo, fieldType, element);
                            } else {
                                context.visitObjectField(fieldInfo, fieldType, element);
                            }
                        }
                    }
                    current = current.getSuperclass();
                }
            }
        } finally {
            // endPair runs even when a visit throws, keeping begin and end calls paired.
            context.endPair(field);
        }
    }

    // declared as Object while holding a plain Object, a String or a (boxed) primitive
    private boolean isSimpleValueOfObjectType(TypeDescriptor typeToken,
            Object element) {
        if (typeToken.getType() != Object.class) {
            return false;
        }
        Class<?> actualClass = element.getClass();
        return actualClass == Object.class || actualClass == String.class
                || PrimitiveTypes.unwrap(actualClass).isPrimitive();
    }
}
