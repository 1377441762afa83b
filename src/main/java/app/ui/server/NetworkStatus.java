package app.ui.server;

/**
 * The network side of the ROC server page (ServerViewModel.authState): nothing to report, a check
 * of the entered server is running, or there is no network.
 */
public enum NetworkStatus {
    NONE,
    CHECKING,
    NO_NETWORK
}
