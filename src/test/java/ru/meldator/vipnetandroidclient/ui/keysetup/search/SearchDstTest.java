package ru.meldator.vipnetandroidclient.ui.keysetup.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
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

import host.DstFiles;

/**
 * The search for key files on the storage: every .dst/.ds5 found is listed and checked through
 * the core; choosing a checked one hands it back to the manual key setup screen.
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

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDstActivity.class);
        Activity search = Robolectric.buildActivity(SearchDstActivity.class, intent).setup().get();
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
