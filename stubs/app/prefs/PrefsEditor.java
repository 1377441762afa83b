/*
 * Stand-in: the readable name app.prefs.PrefsEditor for the editor of EncryptedSharedPreferences
 * (u3.c_2), the same type as storage.PrefsEditor.
 */
package app.prefs;

public interface PrefsEditor extends storage.PrefsEditor {
}
