/*
 * Turns a Long into a JsonElement, as a number or as a string.
 */
package unnamed;

interface LongConverter {
    JsonElement convert(Long value);
}
