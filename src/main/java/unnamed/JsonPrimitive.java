/*
 * Holds any object and picks its JSON form only when written.
 */
package unnamed;

import java.io.IOException;

/**
 * A number or boolean is written as it is; any other value as an escaped JSON string.
 */
public final class JsonPrimitive extends JsonElement {
    private final Object value;

    public JsonPrimitive(Object value) {
        this.value = value;
    }

    @Override
    protected final void write(Appendable writer, JsonWriterOptions options) throws IOException {
        // Number and Boolean use toString, so 3L writes 3 and true writes true. Everything else is
        // quoted after escaping, so a null value becomes "null" in quotes.
        if (value instanceof Number || value instanceof Boolean) {
            writer.append(value.toString());
        } else {
            writer.append('\"').append(options.escape(String.valueOf(value))).append('\"');
        }
    }
}
