package app.prefs.serialization;

/** Turns the stored bytes of a key back into its value. */
public interface Deserializer {
    Object deserialize(String key, byte[] bytes);
}
