package state;

/** The state of a Client; a new Client starts with a fresh one (MultiRoleHolder's factory). */
public final class ClientState {
}
