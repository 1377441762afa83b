package session;

/** Marks the classes that keep session records. */
public interface SessionRegistry {
}
