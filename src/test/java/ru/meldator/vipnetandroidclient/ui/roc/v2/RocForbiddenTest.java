package ru.meldator.vipnetandroidclient.ui.roc.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.meldator.vipnetandroidclient.R;

/**
 * A server that refuses the device (403) is shown as no rollout server on the server page, and
 * the rollout goes no further.
 */
@RunWith(RobolectricTestRunner.class)
public class RocForbiddenTest extends RocHost {
    @Test
    public void refusingServerIsShownAsNoRolloutServer() throws Exception {
        rollout.forbidden = true;
        Activity roc = open(new Intent(app, RocActivity.class));
        ((EditText) roc.findViewById(R.id.roc_server_edit)).setText(rollout.address());
        TextInputLayout input = roc.findViewById(R.id.roc_server_input);
        waitFor("server checked", () -> input.getError() != null && !input.getError().toString().isEmpty());
        assertEquals(roc.getString(R.string.roc_server_invalid), input.getError().toString());
        assertFalse(roc.findViewById(R.id.roc_server_next).isEnabled());
        assertEquals("[POST /api/client-dst]", rollout.requests.toString());
    }
}
