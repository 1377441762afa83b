package profileinfo;

/**
 * Marks the activity that follows the profile's state (the profile screen).
 */
public interface ProfileStateListener {
}
