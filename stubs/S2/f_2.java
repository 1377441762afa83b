/*
 * Stand-in: com.google.firebase.encoders.proto.ProtobufDataEncoderContext (firebase-encoders-proto,
 * not served) under the obfuscated name S2.f_2: the context an object encoder writes a value to,
 * made from the output stream, the object and value encoders by class and the fallback encoder.
 * f = the charset of encoded strings.
 */
package S2;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class f_2 {
    public static final Charset f = StandardCharsets.UTF_8;

    public final OutputStream out;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final R2.a_2 fallbackEncoder;

    public f_2(OutputStream out, Map objectEncoders, Map valueEncoders, R2.a_2 fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
