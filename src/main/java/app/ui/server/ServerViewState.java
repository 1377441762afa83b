package app.ui.server;

import ru.meldator.vipnetandroidclient.R;

/**
 * The states of the key server page: the message under the address (0 for none), whether it is an
 * error (shown on the address field) and whether the next page may be opened.
 */
public enum ServerViewState {
    DEFAULT(0, false, false),
    NO_NETWORK(R.string.roc_server_no_network, true, false),
    CHECKING(R.string.roc_server_checking, false, false),
    SUCCESS(R.string.roc_server_success, false, true),
    ERR_INVALID_CERTIFICATE(R.string.roc_server_invalid_certificate, true, false),
    ERR_TRY_AGAIN(R.string.roc_server_try_again, true, false),
    ERR_INVALID_ROC_SERVER(R.string.roc_server_invalid, true, false),
    ERR_DEFAULT(R.string.roc_server_error, true, false);

    public final int textResId;
    public final boolean isError;
    public final boolean nextEnabled;

    ServerViewState(int textResId, boolean isError, boolean nextEnabled) {
        this.textResId = textResId;
        this.isError = isError;
        this.nextEnabled = nextEnabled;
    }
}
