package util.signin;

/** Told when the user signed out; connection is the API connection (util.key.ApiConnection) to close. */
public interface SignOutCallback {
    Object getConnection();
}
