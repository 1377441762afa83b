package ru.meldator.vipnetandroidclient.ui.keysetup.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import host.DstFiles;
import ru.meldator.vipnetandroidclient.ui.keysetup.ManualKeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.main.StoragePermissionsDialog;

/**
 * The search for key files on the storage, from the manual key setup screen once the storage
 * permission is granted (a refused request shows the permission dialog): every .dst/.ds5 found is
 * listed and checked through the core; choosing a checked one hands it back to the manual key
 * setup screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDstTest {

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void foundKeyFilesAreCheckedAndOneIsChosen() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        File good = new DstFiles().writeTo(new File(storage, "Download/keys.dst"));
        DstFiles expired = new DstFiles();
        expired.expiredLicence = true;
        expired.pointName = "Old point";
        expired.writeTo(new File(storage, "Documents/old.ds5"));

        // The manual key setup screen's "Search keys" (debug menu) asks for the storage
        // permission; a second tap while it is asked is refused (an empty answer) and tells why.
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("FeaturesPreferences", 0).edit().putBoolean("debugModePref", true).apply();
        Activity manual = Robolectric.buildActivity(ManualKeysetupActivity.class, new Intent(app, ManualKeysetupActivity.class)).setup().get();
        int searchItem = manual.getResources().getIdentifier("action_search", "id", manual.getPackageName());
        assertTrue(shadowOf(manual).clickMenuItem(searchItem));
        assertEquals(8765, shadowOf(manual).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(manual).getLastRequestedPermission().requestedPermissions;
        assertTrue(shadowOf(manual).clickMenuItem(searchItem));
        Intent dialog = shadowOf(manual).getNextStartedActivity();
        assertEquals(StoragePermissionsDialog.class.getName(), dialog.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(dialog, 0));

        // Granted (a device grants only what the app declares for its SDK), the search opens.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(Arrays.asList(asked)));
        shadowOf(app).grantPermissions(asked);
        manual.onRequestPermissionsResult(8765, asked, new int[] {0});
        ShadowActivity.IntentForResult intent;
        do {
            intent = shadowOf(manual).getNextStartedActivityForResult();
        } while (intent.intent.getComponent() == null);
        Activity search = Robolectric.buildActivity(SearchDstActivity.class, intent.intent).setup().get();
        RecyclerView list = search.findViewById(search.getResources().getIdentifier("search_results", "id", search.getPackageName()));
        String shown = "";
        for (int i = 0; i < 200 && !(shown.contains("Mobile point") && shown.contains("Old point")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shown = texts(list);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // The refused one shows why.
        assertTrue(shown, shown.contains(search.getString(search.getResources().getIdentifier(
                "result_check_dst_licence_expired_error", "string", search.getPackageName()))));

        // Choosing the good one hands it back.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Mobile point")) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(good.getPath(), shadowOf(search).getResultIntent().getData().getPath());
    }
}
