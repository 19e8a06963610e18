/*
 * A marker interface with no methods declared.
 */
package unnamed;

interface JsonDeserializer {
}
