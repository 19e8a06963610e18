/*
 * Event-driven JSON writer that appends each token straight to an Appendable and keeps no nesting
 * or position state, so callers must pair beginArray/endArray and beginObject/endObject and track
 * whether an element is the first. In every method taking a needsComma flag, a comma is written
 * only when the flag is false, so callers pass true for the first element of a container.
 * Primitive values delegate to JsonPrimitive.write with the shared options.
 */
package unnamed;

import java.io.IOException;

final class JsonStreamWriter implements JsonEventWriter {
    private final Appendable out;
    private final JsonWriterOptions options;
    /**
     * Read only by writeKeyIfEnabled; when false, that method writes neither comma nor key.
     */
    private final boolean includeNulls;

    JsonStreamWriter(Appendable out, JsonWriterOptions options, boolean includeNulls) {
        this.out = out;
        this.options = options;
        this.includeNulls = includeNulls;
    }

    @Override
    public final void writeNull() throws IOException {
        // Writes no separator, so any comma must come from a separate call before it.
        this.out.append("null");
    }

    @Override
    public final void writeValue(JsonPrimitive v) throws IOException {
        v.write(this.out, this.options);
    }

    @Override
    public final void writeValueSeparated(JsonPrimitive v, boolean needsComma) throws IOException {
        if (!needsComma) {
            this.out.append(',');
        }
        v.write(this.out, this.options);
    }

    @Override
    public final void writeNamedValue(String key, JsonPrimitive v, boolean needsComma) throws IOException {
        if (!needsComma) {
            this.out.append(',');
        }
        this.out.append('\"');
        this.out.append(key);
        this.out.append("\":");
        v.write(this.out, this.options);
    }

    @Override
    public final void writeFieldName(String key, boolean needsComma) throws IOException {
        if (!needsComma) {
            this.out.append(',');
        }
        this.out.append('\"');
        this.out.append(key);
        this.out.append("\":");
    }

    @Override
    public final void writeComma(boolean needsComma) throws IOException {
        if (!needsComma) {
            this.out.append(',');
        }
    }

    @Override
    public final void beginArray() throws IOException {
        this.out.append('[');
    }

    @Override
    public final void writeKey(String key, boolean needsComma) throws IOException {
        // Produces the same text as writeFieldName: a true flag writes only "key": and returns
        // early, a false flag prefixes the comma.
        if (needsComma) {
            this.out.append('\"');
            this.out.append(key);
            this.out.append("\":");
            return;
        }
        this.out.append(',');
        this.out.append('\"');
        this.out.append(key);
        this.out.append("\":");
    }

    @Override
    public final void writeCommaInArray(boolean needsComma) throws IOException {
        if (!needsComma) {
            this.out.append(',');
        }
    }

    @Override
    public final void endArray() throws IOException {
        this.out.append(']');
    }

    @Override
    public final void writeKeyIfEnabled(String key, boolean needsComma) throws IOException {
        // With includeNulls on, key "a" and flag false give ,"a":; with it off, the call writes
        // nothing at all.
        if (this.includeNulls) {
            writeKey(key, needsComma);
        }
    }

    @Override
    public final void writeCommaInObject(boolean needsComma) throws IOException {
        if (!needsComma) {
            this.out.append(',');
        }
    }

    @Override
    public final void beginObject() throws IOException {
        this.out.append('{');
    }

    @Override
    public final void endObject() throws IOException {
        this.out.append('}');
    }
}
