package ru.meldator.vipnetandroidclient.ui.roc.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.R;

/**
 * The downloaded key file is checked before it is installed: one whose licence has expired is
 * refused, the key file error screen opens and nothing is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class RocExpiredKeyTest extends RocHost {
    @Override
    DstFiles keyFile() {
        DstFiles keys = new DstFiles();
        keys.expiredLicence = true;
        return keys;
    }

    @Test
    public void keyFileWithExpiredLicenceOpensTheErrorScreen() throws Exception {
        Activity roc = open(new Intent(Intent.ACTION_VIEW, Uri.parse("caltalio-roc://" + rollout.address())).setClass(app, RocActivity.class));
        waitFor("server checked", () -> roc.findViewById(R.id.roc_server_next).isEnabled());
        roc.findViewById(R.id.roc_server_next).performClick();
        Intent errors = next(roc, "DstErrorsActivity").intent;
        assertEquals("[POST /api/client-dst, GET /api/client-dst/req-1, GET /download/req-1]", rollout.requests.toString());
        assertEquals("[CHECK_DST_LICENCE_EXPIRED_ERROR]", String.valueOf(errors.getExtras().get("badDstResultsExtra")));
        assertNull(NativeCoreStandIn.state.keys);
    }
}
