/*
 * Wraps a reflected Field; getDeclaredClass answers with that field's type, as Field.getType gives
 * it.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * A field as the exclusion policy sees it.
 */
final class FieldInfo {
    private final Field field;

    FieldInfo(Class<?> declaringClass, Field field) {
        this.field = field;
    }

    Class<?> getDeclaredClass() {
        return field.getType();
    }
}
