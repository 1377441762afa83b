/*
 * Stand-in: firebase-encoders-json's JsonValueObjectEncoderContext (not served) under the obfuscated
 * name R2.e_2: f = encode a value as JSON (Gson writes it), h = end of the document, b = the writer.
 */
package R2;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class e_2 {
    public final Writer b;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public e_2(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.b = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public e_2 f(Object value) throws IOException {
        b.write(new com.google.gson.Gson().toJson(value));
        return this;
    }

    public void h() throws IOException {
        b.flush();
    }
}
