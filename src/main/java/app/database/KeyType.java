package app.database;

/** Kind of a stored public key: the built-in master key, a scope's command (cactus) key, a scope's policy key; stored by name. */
public enum KeyType {
    MASTER,
    CACTUS,
    POLICY
}
