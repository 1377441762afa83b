package observers;

import android.content.ContentResolver;
import android.os.HandlerThread;

import app.status2.TaskCallbackAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One content observer registration: the resolver it is registered with, the observer, the
 * thread its callbacks run on, and the listener that gets each change.
 */
public final class ContentObserverRegistry {
    public static final Logger LOG = LoggerFactory.getLogger(ContentObserverRegistry.class);

    public HandlerThread handlerThread;
    public ContentResolver contentResolver;
    public ContentObserverImpl observer;
    public TaskCallbackAdapter listener;
}
