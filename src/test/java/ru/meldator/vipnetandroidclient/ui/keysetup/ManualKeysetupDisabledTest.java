package ru.meldator.vipnetandroidclient.ui.keysetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppOnClassPath;

/**
 * With the user interface restricted (as a device policy sets it) and no keys, the start screen
 * opens the key setup disabled screen instead of key setup, and it stays there.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualKeysetupDisabledTest {

    @Test
    public void restrictedUiShowsKeySetupDisabled() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("FeaturesPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("uiRestrictedPref", true).commit();
        @SuppressWarnings("unchecked")
        Activity license = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(AppOnClassPath.LAUNCHER)).setup().get();
        license.findViewById(license.getResources().getIdentifier("accept_button", "id", license.getPackageName())).performClick();
        Intent next = shadowOf(license).getNextStartedActivity();
        assertEquals(ManualKeysetupDisabledActivity.class.getName(), next.getComponent().getClassName());

        Activity disabled = Robolectric.buildActivity(ManualKeysetupDisabledActivity.class, next).setup().get();
        assertFalse(disabled.isFinishing());
    }
}
