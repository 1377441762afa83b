package app.root;

/** The environment of the device changed; its check sum must be built again. */
public class EnvUpdateEvent {
}
