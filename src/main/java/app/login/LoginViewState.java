package app.login;

import ru.meldator.vipnetandroidclient.R;

/**
 * The states of the key rollout's sign-in page: the message, whether the browser sign-in is under
 * way (progress shown, button off) and whether the message is an error.
 */
public enum LoginViewState {
    INITIAL(R.string.roc_login_message, false, false),
    AUTHENTICATING(R.string.roc_login_authenticating, true, false),
    ERROR(R.string.roc_login_error, false, true),
    NO_BROWSER_ERROR(R.string.roc_login_no_browser, false, true);

    public final int textResId;
    public final boolean inProgress;
    public final boolean isError;

    LoginViewState(int textResId, boolean inProgress, boolean isError) {
        this.textResId = textResId;
        this.inProgress = inProgress;
        this.isError = isError;
    }
}
