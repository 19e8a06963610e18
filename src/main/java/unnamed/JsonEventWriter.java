/*
 * Declares the calls only. Begin and end calls bracket arrays and objects, and each value, key or
 * separator call made inside them carries a needsComma flag from the caller.
 */
package unnamed;

import java.io.IOException;

/**
 * Receives JSON output piece by piece; needsComma true marks the first element, written with no
 * comma.
 */
interface JsonEventWriter {
    void writeNull() throws IOException;

    /**
     * writeValue takes no flag, unlike writeValueSeparated, so the caller handles any separator
     * itself.
     */
    void writeValue(JsonPrimitive v) throws IOException;

    void writeValueSeparated(JsonPrimitive v, boolean needsComma) throws IOException;

    void writeNamedValue(String key, JsonPrimitive v, boolean needsComma) throws IOException;

    void writeFieldName(String key, boolean needsComma) throws IOException;

    void writeComma(boolean needsComma) throws IOException;

    void beginArray() throws IOException;

    void writeKey(String key, boolean needsComma) throws IOException;

    void writeCommaInArray(boolean needsComma) throws IOException;

    void endArray() throws IOException;

    void writeKeyIfEnabled(String key, boolean needsComma) throws IOException;

    void writeCommaInObject(boolean needsComma) throws IOException;

    void beginObject() throws IOException;

    void endObject() throws IOException;
}
