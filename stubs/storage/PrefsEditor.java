/*
 * Stand-in: the readable name storage.PrefsEditor for the editor of EncryptedSharedPreferences (u3.c_2):
 * a SharedPreferences.Editor whose long put takes the value first, as the app calls it.
 */
package storage;

import android.content.SharedPreferences;

public interface PrefsEditor extends SharedPreferences.Editor {
    PrefsEditor putLong(long value, String key);
}
