package ru.meldator.vipnetandroidclient.ui.roc.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.meldator.vipnetandroidclient.R;

/**
 * Leaving the download asks first: staying goes back to it, exiting drops the rollout's state
 * and starts again at the server page.
 */
@RunWith(RobolectricTestRunner.class)
public class RocInterruptTest extends RocHost {
    @Test
    public void leavingTheDownloadAsksToStayOrExit() throws Exception {
        rollout.pendingPolls = 1000;
        Activity roc = open(new Intent(Intent.ACTION_VIEW, Uri.parse("caltalio-roc://" + rollout.address())).setClass(app, RocActivity.class));
        waitFor("server checked", () -> roc.findViewById(R.id.roc_server_next).isEnabled());
        roc.findViewById(R.id.roc_server_next).performClick();
        waitFor("key request pending", () -> rollout.requests.contains("GET /api/client-dst/req-1"));
        SharedPreferences rocPrefs = app.getSharedPreferences("RocPreferences", Context.MODE_PRIVATE);
        assertEquals("req-1", rocPrefs.getString("dstRequestId", null));

        ((RocActivity) roc).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(roc).toString(), page(roc) instanceof ru.meldator.vipnetandroidclient.ui.roc.v2.interrupt.InterruptFragment);
        roc.findViewById(R.id.button_stay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(roc).toString(), page(roc) instanceof ru.meldator.vipnetandroidclient.ui.roc.v2.loadkeys.DownloadKeysFragment);

        ((RocActivity) roc).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        roc.findViewById(R.id.button_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(roc).toString(), page(roc) instanceof ru.meldator.vipnetandroidclient.ui.roc.v2.server.ServerFragment);
        assertEquals(null, rocPrefs.getString("dstRequestId", null));
        assertEquals(rollout.address(), ((EditText) roc.findViewById(R.id.roc_server_edit)).getText().toString());
    }
}
