package storage;

import android.content.Context;

/** The app's local storage, on the context the graph provides (MultiRoleHolder kind 24 builds it). */
public final class LocalStorage {
    public final Context context;

    public LocalStorage(Context context) {
        this.context = context;
    }
}
