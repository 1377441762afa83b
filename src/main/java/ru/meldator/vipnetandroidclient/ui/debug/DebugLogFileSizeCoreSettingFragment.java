/*
 * Debug setting row for the core's log file size, built on EditableSettingFragment. A tap opens a
 * dialog whose text field starts with the current size formatted by VpnSettings.getTypeSizeLog,
 * and OK passes the entry through a ValueConfirmListener with a LambdaDispatcher. A long tap calls
 * setLogSize with the current byte count and the inverse of the override flag at index 8, and
 * onEditButtonUpdated writes the formatted size onto the row.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import R4.i;

import B1.y_2;

import app.debug.ActionClickListener2;
import app.debug.ValueConfirmListener;
import eldatra.LambdaDispatcher;
import app.util3.MultiRoleHolder;
import app.vpn.VpnSettings;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.q_2;

import k.b;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public final class DebugLogFileSizeCoreSettingFragment extends EditableSettingFragment {
    public static final Logger logger = LoggerFactory.getLogger(DebugLogFileSizeCoreSettingFragment.class);

    @Override
    public final boolean isEditEnabled() {
        getIplirPrefs();
        return VpnSettings.core.getSettingOverride(8);
    }

    @Override
    public final String getTitleText() {
        String string = r(R.string.debug_log_file_size);
        i.e(string, "getString(...)");
        return string;
    }

    @Override
    public final void onSettingClicked() {
        // The stored value is a byte count; the dialog shows its formatted form, not the raw
        // number.
        String sizeString = VpnSettings.getTypeSizeLog(getIplirPrefs().getLogSizeBytes());
        i.e(sizeString, "getTypeSizeLog(...)");

        LambdaDispatcher dispatcher = new LambdaDispatcher(1, this);
        // Inflated without a parent because the dialog holds this view.
        View view = n().inflate(R.layout.debug_size_input_dialog, null, false);
        int missingId = R.id.edit_text;
        EditText editText = (EditText) F5.a_2.i(view, R.id.edit_text);
        if (editText != null) {
            missingId = R.id.right_action_button;
            ImageView actionButton = (ImageView) F5.a_2.i(view, R.id.right_action_button);
            if (actionButton != null) {
                FrameLayout root = (FrameLayout) view;
                MultiRoleHolder dialogLayout = new MultiRoleHolder(root, editText, actionButton);

                editText.setText(sizeString);
                // The action button's listener gets the dialog layout, so it works on the edit
                // text rather than on this fragment.
                actionButton.setOnClickListener(new ActionClickListener2(1, dialogLayout));

                y_2 builder = new y_2(W());
                builder.i(R.string.debug_log_file_size);
                ((b) builder.c).p = root;
                builder.g(R.string.cancel, null);
                // Cancel has no listener and just closes; OK hands the dispatcher, the dialog
                // layout and this fragment to the confirm listener.
                builder.h(R.string.dialog_ok, new ValueConfirmListener(dispatcher, dialogLayout, this));
                builder.a().show();
                return;
            }
        }
        // Reached when the edit text or the action button is absent; missingId names the first one
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onSettingLongClicked() {
        // The size passed is the one already stored; the flag passed is the inverse of
        // isEditEnabled.
        getIplirPrefs().setLogSize(getIplirPrefs().getLogSizeBytes(), !isEditEnabled());
    }

    @Override
    public final void onEditButtonUpdated() {
        q_2 binding = getBinding();
        String sizeString = VpnSettings.getTypeSizeLog(getIplirPrefs().getLogSizeBytes());
        ((TextView) binding.d).setText(sizeString);
    }
}
