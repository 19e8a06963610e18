/*
 * Chooses how a Long key becomes a JsonElement by delegating create to the converter each constant
 * holds.
 */
package unnamed;

public enum KeyStrategy {

    DEFAULT(new DefaultLongConverter()),

    STRING(new StringLongConverter());

    private final LongConverter factory;

    KeyStrategy(LongConverter jsonElementFactory) {
        factory = jsonElementFactory;
    }

    public final JsonElement create(Long key) {
        return factory.convert(key);
    }
}
