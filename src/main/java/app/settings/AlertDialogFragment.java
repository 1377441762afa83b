/*
 * Builds a non-cancelable warning dialog with a warning icon, a title, a VPN message, a continue
 * button and a cancel button. Before building the dialog, it fetches the VPN controller from the
 * shared store's provider, checks it, and keeps it in dialogModel.
 */
package app.settings;

import app.core.VpnController;
import app.version.library.AppHolder;
import app.dialog.AlertParams;
import app.ui.common.NegativeClickAction;
import app.ui.base.BaseDialogFragment;
import app.ui.settings.DialogActionListener;
import util.key.AlertBuilder;

import android.app.Dialog;
import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import dagger.internal.Preconditions;

public class AlertDialogFragment extends BaseDialogFragment {
    public static final Logger logger = LoggerFactory.getLogger(AlertDialogFragment.class);
    public VpnController dialogModel;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        VpnController controller = AppHolder.getSharedStore().controllerProvider.get();
        // Throws if the provider yields null, so dialogModel is only ever assigned a non-null
        // controller.
        Preconditions.checkNotNullFromComponent(controller);
        dialogModel = controller;
        AlertBuilder builder = new AlertBuilder(getActivity());

        AlertParams config = builder.params;
        config.icon = R.drawable.ic_l7_warning;

        builder.setTitle(R.string.title_warning);
        builder.setMessage(R.string.message_vpn_dialog);

        builder.setPositiveButton(R.string.txt_continue, new DialogActionListener(5, this));
        builder.setNegativeButton(R.string.txt_cancel, new NegativeClickAction(6));
        config.cancelable = false;

        return builder.create();
    }
}
