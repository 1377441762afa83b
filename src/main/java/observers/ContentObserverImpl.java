package observers;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.status2.TaskCallbackAdapter;

/** Hands each change of the observed content to the registry's listener (the changed Uri). */
public final class ContentObserverImpl extends ContentObserver {
    public final ContentObserverRegistry registry;

    public ContentObserverImpl(ContentObserverRegistry registry, Handler handler) {
        super(handler);
        this.registry = registry;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        ContentObserverRegistry.LOG.trace("onChange: {}", uri);
        TaskCallbackAdapter listener = this.registry.listener;
        if (listener != null) {
            listener.accept(uri);
        }
    }
}
