package app.roc.passwordflow;

/**
 * The states of the key password screen: whether the button that asks for a new password shows
 * (otherwise the confirm button does) and whether the wrong-password error shows.
 */
public enum PasswordState {
    INITIAL(true, false),
    PASSWORD_EMPTY(true, false),
    PASSWORD_NOT_EMPTY(false, false),
    WRONG_PASSWORD_ERROR(true, true);

    public final boolean showButton;
    public final boolean showError;

    PasswordState(boolean showButton, boolean showError) {
        this.showButton = showButton;
        this.showError = showError;
    }
}
