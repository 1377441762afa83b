/*
 * Stand-in for EncryptedSharedPreferences.Editor (security-crypto, not served here) under its obfuscated name
 * u3.c_2, over a plain editor. The app calls its puts under obfuscated names with the value first:
 * b=putBoolean(key, value), d=putInt, e=putLong, f=putString(key, value), h=remove. As storage.PrefsEditor it
 * also takes putLong(value, key); it is app.prefs.PrefsEditor too.
 */
package u3;

import android.content.SharedPreferences;
import java.util.Set;

public final class c_2 implements app.prefs.PrefsEditor {
    private final SharedPreferences.Editor editor;

    public c_2(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public c_2 b(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public c_2 d(int value, String key) {
        editor.putInt(key, value);
        return this;
    }

    public c_2 e(long value, String key) {
        editor.putLong(key, value);
        return this;
    }

    @Override
    public c_2 putLong(long value, String key) {
        return e(value, key);
    }

    public c_2 f(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public c_2 h(String key) {
        editor.remove(key);
        return this;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        return f(key, value);
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        editor.putStringSet(key, values);
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        return d(value, key);
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        return e(value, key);
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        editor.putFloat(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return b(key, value);
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        return h(key);
    }

    @Override
    public SharedPreferences.Editor clear() {
        editor.clear();
        return this;
    }

    @Override
    public boolean commit() {
        return editor.commit();
    }

    @Override
    public void apply() {
        editor.apply();
    }
}
