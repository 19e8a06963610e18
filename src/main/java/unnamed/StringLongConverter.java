/*
 * String.valueOf gives the digits, so 42 is written as "42" in quotes.
 */
package unnamed;

/**
 * A long key as a JSON string of its decimal digits.
 */
final class StringLongConverter implements LongConverter {
    @Override
    public JsonElement convert(Long value) {
        return new JsonPrimitive(String.valueOf(value));
    }
}
