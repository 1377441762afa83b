package ru.meldator.vipnetandroidclient.ui.roc.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.meldator.vipnetandroidclient.R;

/**
 * A caltalio-roc://<server> link opens the rollout with that server; a server that stops
 * taking the request (401) has the download page ask for a sign-in, which leads back to the
 * server page.
 */
@RunWith(RobolectricTestRunner.class)
public class RocUnauthorizedTest extends RocHost {
    @Test
    public void rolloutLinkServerRefusingTheRequestAsksForSignIn() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("caltalio-roc://" + rollout.address()));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.setComponent(new ComponentName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name));
        Activity roc = open(link);
        waitFor("server checked", () -> roc.findViewById(R.id.roc_server_next).isEnabled());
        assertEquals(rollout.address(), ((EditText) roc.findViewById(R.id.roc_server_edit)).getText().toString());

        rollout.expectedAuthorization = "Bearer " + signIn.accessToken;
        roc.findViewById(R.id.roc_server_next).performClick();
        waitFor("refused", () -> roc.findViewById(R.id.download_status_text) != null && roc.getString(R.string.roc_download_unauthorized)
                .contentEquals(((TextView) roc.findViewById(R.id.download_status_text)).getText()));
        TextView action = roc.findViewById(R.id.download_status_view_button);
        assertEquals(roc.getString(R.string.roc_download_sign_in), action.getText().toString());
        assertFalse(new File(app.getFilesDir(), "temp.dst").exists());
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(roc).toString(), page(roc) instanceof ru.meldator.vipnetandroidclient.ui.roc.v2.server.ServerFragment);
    }
}
