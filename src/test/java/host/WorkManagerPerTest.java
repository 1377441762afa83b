package host;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host: the manifest's androidx.startup provider initialises WorkManager for each
 * test's application, but Robolectric keeps static state between tests in one sandbox, where
 * WorkManager refuses a second initialisation. This shadow of WorkManagerInitializer.create drops
 * the instance an earlier test made and initialises WorkManager for the new application, with the
 * default configuration, as the library's initializer does.
 */
@Implements(className = "androidx.work.WorkManagerInitializer")
public class WorkManagerPerTest {

    @Implementation
    public WorkManager create(Context context) throws ReflectiveOperationException {
        WorkManagerImpl.setDelegate(null);
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManager.initialize(context, new Configuration.Builder().build());
        return WorkManager.getInstance(context);
    }
}
