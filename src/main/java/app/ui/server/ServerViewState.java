package app.ui.server;

/**
 * What the ROC server page shows (ServerFragment.updateView): the empty page, the network and
 * check states, a reachable server, or why the entered server cannot be used.
 */
public enum ServerViewState {
    DEFAULT,
    NO_NETWORK,
    CHECKING,
    SUCCESS,
    ERR_INVALID_CERTIFICATE,
    ERR_TRY_AGAIN,
    ERR_INVALID_ROC_SERVER,
    ERR_DEFAULT
}
