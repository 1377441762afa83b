package profileinfo;

/**
 * Marks the activity that hosts the profile information screen; the fragment refuses to attach to
 * any other host and handles its menu through it.
 */
public interface ProfileContract {
}
