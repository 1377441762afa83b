/* Stand-in: datatransport's EventInternal (not served: plain stand-in) under the obfuscated name n1.h_2: transport name, event code, payload, event and uptime millis, metadata. */
package n1;

import java.util.Map;

public final class h_2 {
    public final String a;
    public final Integer b;
    public final k_2 c;
    public final long d;
    public final long e;
    public final Map f;

    public h_2(String transportName, Integer code, k_2 payload, Long eventMillis, Long uptimeMillis, Map autoMetadata) {
        this.a = transportName;
        this.b = code;
        this.c = payload;
        this.d = eventMillis;
        this.e = uptimeMillis;
        this.f = autoMetadata;
    }
}
