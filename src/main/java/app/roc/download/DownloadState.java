package app.roc.download;

import ru.meldator.vipnetandroidclient.R;

/**
 * The states of the key download screen: the icon, the message, and the action button (its text,
 * 0 for none, and whether it shows).
 */
public enum DownloadState {
    DOWNLOADING(R.drawable.ic_key_file, R.string.roc_download_in_progress, 0, false),
    DOWNLOAD_SUCCESS(R.drawable.ic_success, R.string.roc_download_success, 0, false),
    DOWNLOAD_UNAUTHORIZED(R.drawable.ic_check_failed, R.string.roc_download_unauthorized, R.string.roc_download_sign_in, true),
    DOWNLOAD_NO_NETWORK(R.drawable.ic_network_offline, R.string.roc_download_no_network, R.string.roc_download_retry, true),
    DOWNLOAD_FAILED(R.drawable.ic_check_failed, R.string.roc_download_failed, R.string.roc_download_retry, true),
    DOWNLOAD_TIMEOUT_EXPIRED(R.drawable.ic_connection_warning, R.string.roc_download_timeout, R.string.roc_download_retry, true),
    DOWNLOAD_FAILED_CRITICAL(R.drawable.ic_check_failed, R.string.roc_download_failed_critical, 0, false);

    public final int iconRes;
    public final int textResId;
    public final int actionResId;
    public final boolean hasAction;

    DownloadState(int iconRes, int textResId, int actionResId, boolean hasAction) {
        this.iconRes = iconRes;
        this.textResId = textResId;
        this.actionResId = actionResId;
        this.hasAction = hasAction;
    }
}
