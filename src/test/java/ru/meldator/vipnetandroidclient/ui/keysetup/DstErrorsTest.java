package ru.meldator.vipnetandroidclient.ui.keysetup;

import static ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupScreens.id;
import static ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupScreens.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import host.DstFiles;
import host.NativeCoreStandIn;

/**
 * A key file the check refuses (its licence has run out) chosen on the manual key setup screen:
 * no password is asked, the error list shows why, and no keys are installed.
 */
@RunWith(RobolectricTestRunner.class)
public class DstErrorsTest {

    private static StringBuilder texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    @Test
    public void keyFileWithAnExpiredLicenceIsListedWithItsErrors() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualKeysetupActivity.class);
        Activity manual = open(intent);
        manual.findViewById(id(manual, "keysetup_button")).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(manual).getNextStartedActivityForResult();
        DstFiles expired = new DstFiles();
        expired.expiredLicence = true;
        File dst = expired.writeTo(new File(manual.getCacheDir(), "expired.dst"));
        shadowOf(manual).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dst)));

        // No password is asked: the error list opens with the check's result, and no keys are in.
        Intent errors = shadowOf(manual).getNextStartedActivity();
        assertEquals(DstErrorsActivity.class.getName(), errors.getComponent().getClassName());
        Activity list = open(errors);
        RecyclerView results = list.findViewById(id(list, "keysetup_errors_list"));
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(texts(results).toString(), texts(results).toString().contains(list.getString(
                list.getResources().getIdentifier("result_check_dst_licence_expired_error", "string", list.getPackageName()))));
        assertEquals(null, NativeCoreStandIn.state.keys);
    }
}
