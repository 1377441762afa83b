package client;

/** The listener the dependency graph hands to a Client (MultiRoleHolder's factory). */
public final class ClientListener {
}
