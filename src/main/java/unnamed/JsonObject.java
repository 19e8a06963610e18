/*
 * Ordered JSON object whose properties live in a LinkedHashMap, so write emits them in insertion
 * order as braces around comma-separated "key":value pairs. Each value writes itself through its
 * own write with the same options, and put guarantees no stored value is null.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class JsonObject extends JsonElement {
    private final Map properties = new LinkedHashMap();

    private static JsonElement wrap(Object val) {
        // A null number becomes the JsonNull singleton; any other value is wrapped in a new
        // JsonPrimitive.
        return val == null ? JsonNull.getInstance() : new JsonPrimitive(val);
    }

    @Override
    protected final void write(Appendable writer, JsonWriterOptions options) throws IOException {
        writer.append('{');
        boolean isFirst = true;
        for (Map.Entry next : (Set<Map.Entry>) this.properties.entrySet()) {
            // The first pair gets no comma; each later one gets a leading comma, e.g.
            // {"a":1,"b":2}.
            if (isFirst) {
                isFirst = false;
            } else {
                writer.append(',');
            }
            writer.append('\"');
            writer.append((CharSequence) next.getKey());
            writer.append("\":");
            ((JsonElement) next.getValue()).write(writer, options);
        }
        writer.append('}');
    }

    public final void put(String key, JsonElement value) {
        // The key must be non-null and contain something other than whitespace, so "" or "  " is
        // rejected.
        Preconditions.checkArgument(key != null && !"".equals(key.trim()));
        if (value == null) {
            value = JsonNull.getInstance();
        }
        // Putting an existing key replaces its value and keeps the key's original position in the
        // output order.
        this.properties.put(key, value);
    }

    public final void putNumber(String key, Number value) {
        put(key, wrap(value));
    }

    public final Set entries() {
        // Returns the map's entry set view rather than a snapshot.
        return this.properties.entrySet();
    }
}
