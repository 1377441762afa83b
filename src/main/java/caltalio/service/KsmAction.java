package caltalio.service;

/**
 * When a deferred password change (DMS) is to take place; deferChange sends {@code value} to
 * the key store. 0 is the message's default (no deferral), so the deferral to the next start is 1.
 */
public enum KsmAction {
    NEXT_START(1);

    public final int value;

    KsmAction(int value) {
        this.value = value;
    }
}
