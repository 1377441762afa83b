package app.prefs.value;

/** A value of a file preference store that can be written as bytes. */
public interface PersistableValue {
    byte[] serialize();
}
