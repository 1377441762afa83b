/*
 * Builds the dialog that asks the user to confirm removal of the imported custom user YAML file.
 * onCreateDialog first stores the shared VpnController in the controller field and then configures
 * an AlertBuilder with an icon, title, message and two buttons. The positive listener receives
 * this fragment, while the negative one gets only a code.
 */
package app.settings;

import util.key.AlertBuilder;

import android.app.Dialog;
import android.os.Bundle;

import app.dialog.BaseDialogFragment;

import app.core.VpnController;

import app.version.library.AppHolder;

import app.ui.settings.DialogActionListener;

import app.ui.common.NegativeClickAction;

import l4.n_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public class RemoveImportedYamlDialog extends BaseDialogFragment {
    public static final Logger log = LoggerFactory.getLogger(RemoveImportedYamlDialog.class);
    public VpnController controller;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // Each dialog creation refreshes the field from the app component and overwrites any
        // earlier value.
        VpnController controller = AppHolder.getSharedStore().component.getVpnController();
        n_2.f(controller);
        this.controller = controller;

        final AlertBuilder builder = new AlertBuilder(getContext());

        k.b alertParams = (k.b) builder.P;
        alertParams.c = R.drawable.ic_alert_dialog;
        builder.setTitle(R.string.dialog_remove_custom_user_yaml_title);
        builder.setMessage(R.string.dialog_remove_custom_user_yaml_message);
        // Codes 3 and 5 here differ from the 2 and 4 used by the user fwxml dialog.
        builder.setPositiveButton(R.string.positive_action, new DialogActionListener(3, this));
        builder.setNegativeButton(R.string.negative_action, new NegativeClickAction(5));
        alertParams.l = false;
        return builder.create();
    }
}
