package app.store;

import android.content.Context;

/** The app's settings store: its default preferences, one instance per process. */
public final class SettingsStore {
    private static volatile SettingsStore instance;

    public final Object preferences;

    private SettingsStore(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
