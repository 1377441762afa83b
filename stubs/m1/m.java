/*
 * Stand-in: datatransport's LogResponse (transport-backend-cct; not served) under the obfuscated name
 * m1.m: a(reader) = fromJson, field a = nextRequestWaitMillis (0 when absent).
 */
package m1;

import java.io.Reader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class m {
    public final long a;

    public m(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }

    public static m a(Reader reader) {
        JsonElement element = JsonParser.parseReader(reader);
        long wait = 0L;
        if (element != null && element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement value = object.get("nextRequestWaitMillis");
            if (value != null && value.isJsonPrimitive()) {
                wait = value.getAsLong();
            }
        }
        return new m(wait);
    }
}
