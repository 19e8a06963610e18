/*
 * Single-method contract turning an object, given its declared Type, into a JsonElement.
 */
package unnamed;

import java.lang.reflect.Type;

interface JsonSerializer {
    JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context);
}
