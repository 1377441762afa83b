package app.prefs;

/**
 * The app preferences store (AppPrefs) as the dependency graph hands it out.
 */
public interface PrefsStore {
}
