package ru.meldator.vipnetandroidclient.ui.keysetup;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The key setup tests' way to open a screen, follow the app to its next one and find a view. */
final class KeysetupScreens {

    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the app opened for a result, past the permission requests. */
    static ShadowActivity.IntentForResult next(Activity activity, String screen) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && (next.intent.getComponent() == null
                || !next.intent.getComponent().getClassName().endsWith("." + screen)));
        assertNotNull(screen, next);
        return next;
    }

    static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
