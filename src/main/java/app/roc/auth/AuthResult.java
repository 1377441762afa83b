package app.roc.auth;

/**
 * The outcome of the browser sign-in of the key rollout: the token is got (DONE), being got,
 * failed, no browser to sign in with, or nothing happened yet.
 */
public enum AuthResult {
    DONE,
    OBTAINING_TOKEN,
    ERROR,
    NO_BROWSER_ERROR,
    NONE
}
