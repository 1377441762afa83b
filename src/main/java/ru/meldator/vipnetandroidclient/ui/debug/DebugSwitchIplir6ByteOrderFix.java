/*
 * Debug screen fragment with one switch, labelled "Iplir6 wrong byte order", whose checked state
 * shows whether a marker file named itcs_iplir6_byte_order_wrong exists in the parent of the app's
 * files directory. onCreateView inflates the switch layout and stores the binding. onViewCreated
 * reads that binding, so onCreateView must have run first. Toggling is handed to
 * DebugCheckedChangeListener, which gets the marker file, the code 0 and this fragment.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import app.debug.DebugCheckedChangeListener;

import R4.i;

import databinding.SwitchBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import app.version.library.AppHolder;

import fragment.BaseRegistrationFragment;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DebugSwitchIplir6ByteOrderFix extends BaseRegistrationFragment {

    public final Logger logger = LoggerFactory.getLogger(DebugSwitchIplir6ByteOrderFix.class);

    public SwitchBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.f(inflater, "inflater");
        SwitchBinding inflate = SwitchBinding.inflate(inflater, container);
        this.binding = inflate;
        return (Switch) inflate.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        i.f(view, "view");
        AppHolder.getSharedStore().component.featureFlags();
        // The marker sits one level above getFilesDir(), next to the files directory rather than
        // inside it.
        File parentFile = requireContext().getFilesDir().getParentFile();
        i.c(parentFile);
        // The switch reflects whether this marker file exists.
        File file = new File(parentFile, "itcs_iplir6_byte_order_wrong");

        SwitchBinding switchBinding = this.binding;
        SwitchBinding switchBinding2 = null;
        if (switchBinding == null) {
            i.l("binding");
            switchBinding = null;
        }
        ((Switch) switchBinding.switchView).setText("Iplir6 wrong byte order");

        SwitchBinding switchBinding3 = this.binding;
        if (switchBinding3 == null) {
            i.l("binding");
            switchBinding3 = null;
        }
        ((Switch) switchBinding3.switchView).setChecked(file.exists());

        SwitchBinding switchBinding4 = this.binding;
        if (switchBinding4 == null) {
            i.l("binding");
        } else {
            switchBinding2 = switchBinding4;
        }
        ((Switch) switchBinding2.switchView).setOnCheckedChangeListener(new DebugCheckedChangeListener(file, 0, this));
    }
}
