// Stand-in: the half-renamed json.JsonMapper is com.google.gson.GsonBuilder (gson 2.10.1): create()
// builds the Gson, whose fromJson the app calls with the class first.
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonMapper {
    private final GsonBuilder builder = new GsonBuilder();

    /** GsonBuilder.create() */
    public Mapper create() {
        return new Mapper(builder.create());
    }

    /** The built Gson. */
    public static final class Mapper {
        private final Gson gson;

        Mapper(Gson gson) {
            this.gson = gson;
        }

        /** Gson.fromJson(json, type) */
        public <T> T fromJson(Class<T> type, String json) {
            return gson.fromJson(json, type);
        }
    }
}
