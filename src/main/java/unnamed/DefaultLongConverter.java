/*
 * Wraps the Long itself, so JsonPrimitive writes it unquoted as a number.
 */
package unnamed;

/**
 * A long key as a JSON number.
 */
final class DefaultLongConverter implements LongConverter {
    @Override
    public JsonElement convert(Long value) {
        return new JsonPrimitive(value);
    }
}
