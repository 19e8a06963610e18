/*
 * Subclasses append their own JSON text to any Appendable, given the writer options.
 */
package unnamed;

import java.io.IOException;

/**
 * A JSON value that writes itself.
 */
public abstract class JsonElement {
    protected abstract void write(Appendable writer, JsonWriterOptions options) throws IOException;
}
