package app.keysetup;

/**
 * State of a key (DST) install on the install screen. The order is fixed: InstallStatusSwitchMap
 * keys its cases by these ordinals (PENDING 0, IN_PROGRESS 1, INSTALLED 2, ERROR 3).
 */
public enum DstInstallStatus {
    PENDING,
    IN_PROGRESS,
    INSTALLED,
    ERROR
}
