/*
 * Singleton JSON null element that writes the literal null; every JsonNull instance counts as
 * equal to every other and shares one hash code, so equality does not depend on identity.
 */
package unnamed;

import java.io.IOException;

public final class JsonNull extends JsonElement {
    private static final JsonNull INSTANCE = new JsonNull();

    static JsonNull getInstance() {
        return INSTANCE;
    }

    @Override
    protected final void write(Appendable writer, JsonWriterOptions options) throws IOException {
        writer.append("null");
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof JsonNull;
    }

    @Override
    public final int hashCode() {
        return JsonNull.class.hashCode();
    }
}
