package app.registration;

/** Maps {@link RegistrationStatus} ordinals to the cases handled by the SMS status observer. */
public abstract class RegistrationStatusMapping {
    public static final int[] ordinalToCase;

    static {
        // Unlisted ordinals stay 0, which the SMS observer treats as default.
        int[] cases = new int[RegistrationStatus.values().length];
        cases[5] = 1;
        cases[6] = 2;
        cases[7] = 3;
        ordinalToCase = cases;
    }
}
