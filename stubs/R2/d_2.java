/*
 * Stand-in: the configuration of firebase-encoders-json's JsonDataEncoderBuilder (not served) under
 * the obfuscated name R2.d_2: a = object encoders, b = value encoders, c = fallback encoder,
 * d = ignore null values.
 */
package R2;

import java.util.Map;

public final class d_2 {
    public final Map a;
    public final Map b;
    public final Object c;
    public final boolean d;

    public d_2(Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.a = objectEncoders;
        this.b = valueEncoders;
        this.c = fallbackEncoder;
        this.d = ignoreNullValues;
    }
}
