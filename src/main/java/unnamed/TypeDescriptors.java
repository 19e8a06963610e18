/*
 * Resolves a field's declared type against the parameterized type it is read through, so a field
 * declared as a bare type variable takes the actual type argument.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class TypeDescriptors {

    /**
     * The field's type; a type variable of the enclosing parameterized type becomes its argument.
     */
    static TypeDescriptor ofField(Field field, Type enclosing) {
        Type type = field.getGenericType();
        if (type instanceof TypeVariable && enclosing instanceof ParameterizedType) {
            ParameterizedType owner = (ParameterizedType) enclosing;
            // Type parameters are matched by position: for Box<String>, T is parameter 0 and
            // resolves to String.
            TypeVariable<?>[] variables = ((Class<?>) owner.getRawType()).getTypeParameters();
            for (int i = 0; i < variables.length; i++) {
                if (variables[i].equals(type)) {
                    return new TypeDescriptor(owner.getActualTypeArguments()[i]);
                }
            }
        }
        // Only a bare type variable is substituted; a type such as List<T>, a raw enclosing type
        // or an unmatched variable keeps the declared type.
        return new TypeDescriptor(type);
    }
}
