package registration;

/** The activity that hosts the registration screens (RegistrationActivity). */
public interface RegistrationHost {
}
