package app.roc.auth;

/**
 * The pages of the key download (ROC) flow: server address or code, sign-in, credentials,
 * one-time password, interruption notice and key download. The STAGE_ and DST_READY numbers are
 * the stored download stages: each finished step (key request, status check, key file load)
 * raises the stage by one, and a step is skipped once the stage has passed its number.
 */
public enum LoginPage {
    PAGE_SERVER,
    PAGE_LOGIN,
    PAGE_CREDENTIALS,
    PAGE_PASSWORD,
    PAGE_INTERRUPT,
    PAGE_DOWNLOAD;

    /** Stage at which the key request has been made and its status is checked next. */
    public static final int STAGE_CHECK_STATE = 1;
    /** Stage at which the key file is loaded next. */
    public static final int STAGE_LOAD_DST = 2;
    /** All steps done: the key file is downloaded and can be installed. */
    public static final int DST_READY = 3;
}
