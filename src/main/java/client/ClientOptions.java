package client;

/** The options a Client is built with; MultiRoleHolder's factory reads them from its provider. */
public final class ClientOptions {
}
