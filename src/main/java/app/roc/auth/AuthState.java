/*
 * Three sign-in authentication states: needed, not needed, or in progress.
 */
package app.roc.auth;

public enum AuthState {
    AUTH_NEEDED,
    AUTH_NO_NEEDED,
    AUTH_IN_PROGRESS
}
