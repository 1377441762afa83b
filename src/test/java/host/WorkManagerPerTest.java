package host;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

/**
 * Robolectric host: on a device the manifest's androidx.startup provider initialises WorkManager
 * (WorkManagerInitializer) before the application starts; Robolectric does not run that provider,
 * and keeps static state between tests, where WorkManager refuses a second initialisation. Tests
 * that start code using WorkManager call initialize first: it drops the instance an earlier test
 * made and initialises WorkManager for this test's application with the default configuration, as
 * the library's initializer does.
 */
public final class WorkManagerPerTest {
    private WorkManagerPerTest() {
    }

    public static void initialize(Context context) throws ReflectiveOperationException {
        WorkManagerImpl.setDelegate(null);
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // WorkManager runs work only in the app's default process; the process name is the one
        // Robolectric reports
        Configuration.Builder configuration = new Configuration.Builder();
        String process = Application.getProcessName();
        if (process != null && !process.isEmpty()) {
            configuration.setDefaultProcessName(process);
        }
        WorkManager.initialize(context, configuration.build());
    }
}
