/*
 * Serializes a java.net.URI as a JSON string primitive built from toASCIIString, so non-ASCII
 * characters appear percent-encoded; any non-URI argument fails the cast.
 */
package unnamed;

import java.lang.reflect.Type;
import java.net.URI;

class UriSerializer implements JsonSerializer, JsonDeserializer {
    UriSerializer() {
    }

    @Override
    public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
        URI uri = (URI) o;
        return new JsonPrimitive(uri.toASCIIString());
    }

    @Override
    public String toString() {
        return UriSerializer.class.getSimpleName();
    }
}
