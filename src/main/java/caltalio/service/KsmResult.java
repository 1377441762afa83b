package caltalio.service;

/**
 * Outcome of a key-store check (checkShadow): the reply's Success, Fail, or anything else
 * (another status or no reply at all).
 */
public enum KsmResult {
    SUCCESS,
    FAIL,
    ERROR
}
