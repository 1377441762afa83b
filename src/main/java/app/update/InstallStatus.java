package app.update;

import ru.meldator.vipnetandroidclient.upgrade.BaseInstallStatus;

/** The state of an app update being installed from a store. */
public enum InstallStatus implements BaseInstallStatus {
    UNKNOWN,
    PENDING,
    DOWNLOADING,
    DOWNLOADED,
    INSTALLING,
    FAILED,
    CANCELED
}
