/*
 * Compares by identity against each wrapper's Class object, covering Void as well.
 */
package unnamed;

final class PrimitiveTypes {

    /**
     * The primitive class of a wrapper (Integer to int); any other class is returned as it is.
     */
    static Class<?> unwrap(Class<?> type) {
        if (type == Integer.class) return int.class;
        if (type == Long.class) return long.class;
        if (type == Short.class) return short.class;
        if (type == Byte.class) return byte.class;
        if (type == Character.class) return char.class;
        if (type == Boolean.class) return boolean.class;
        if (type == Float.class) return float.class;
        if (type == Double.class) return double.class;
        if (type == Void.class) return void.class;
        // Classes that are already primitive, String, and null all come back unchanged, so
        // unwrap(int.class) is int.class and unwrap(String.class) is String.class.
        return type;
    }
}
