package app.events;

/**
 * The multi-factor authentication notices of the status screen, in the order the status screen's
 * MfAuthStateEvent handler reads them (ordinal 0 the login notice, 1 the info notice, 2 the
 * update notice); flag n of {@link RestrictionFlags} is the notice of ordinal n - 1.
 */
public enum MfAuthNotice {
    LOGIN,
    INFO,
    NEED_UPDATE
}
