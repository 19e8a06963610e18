/*
 * Empty marker type handed to JsonSerializer.serialize as its context argument.
 */
package unnamed;

interface JsonSerializationContext {
}
