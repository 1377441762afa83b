package app.registration;

/**
 * State of the registration flow. The SMS screen maps ordinals 5, 6 and 7 (see
 * {@link RegistrationStatusMapping}): a network error leads to the error screen, a server error
 * marks the entered code invalid, REGISTERED leaves the registration screens.
 */
public enum RegistrationStatus {
    NONE,
    REQUEST_SMS,
    SMS,
    FINISHING,
    EXPIRED,
    NETWORK_ERROR,
    SERVER_ERROR,
    REGISTERED
}
