/*
 * Abstract base for debug rows that show a title, a subtitle and a clickable row. onCreateView
 * inflates the debug_editable_setting layout, finds the title and subtitle views and stores them,
 * together with the root, in a q_2 holder. onViewCreated gets VpnSettings, sets the title from
 * getTitleText, runs updateEditButton, and sets click and long-click listeners on the row.
 * Subclasses supply the title text and the isEditEnabled flag, plus onSettingClicked,
 * onSettingLongClicked and onEditButtonUpdated.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import app.debug.NumericInputFragment;
import app.debug.DebugLongClickListener;
import app.debug.DebugLoggerProvider;
import app.debug.ActionClickListener2;

import app.vpn.VpnSettings;

import R4.i;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.q_2;

import app.version.library.AppHolder;

import app.policy.PolicyHelper;

import util.ContextUtils;

import views.SettingOverrideHelper;

import ru.meldator.vipnetandroidclient.R;

public abstract class EditableSettingFragment extends NumericInputFragment {
    /**
     * Set to 0 in the static block. Reading it from another class forces that block, including the
     * ContextUtils.lazy call, to run first.
     */
    public static final int initialState;

    public q_2 binding;
    public VpnSettings iplirPrefs;

    static {
        initialState = 0;
        ContextUtils.lazy(DebugLoggerProvider.instance);
    }


    public abstract String getTitleText();

    public abstract boolean isEditEnabled();

    public abstract void onEditButtonUpdated();

    public abstract void onSettingClicked();

    public abstract void onSettingLongClicked();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i.f(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.debug_editable_setting, viewGroup, false);
        // i holds the ID reported as missing. It starts as title and changes to subtitle only when
        // the title was found but the subtitle was not.
        int i = R.id.title;
        TextView textView = (TextView) PolicyHelper.findViewByIdRecursive(inflate, R.id.title);
        if (textView != null) {
            // The root layout is stored as both field a and field c, so the holder's root and the
            // clickable row are the same LinearLayout.
            LinearLayout linearLayout = (LinearLayout) inflate;
            TextView textView2 = (TextView) PolicyHelper.findViewByIdRecursive(inflate, R.id.subtitle);
            if (textView2 != null) {
                q_2 settingBinding = new q_2();
                settingBinding.a = linearLayout;
                settingBinding.b_2 = textView;
                settingBinding.c = linearLayout;
                settingBinding.d = textView2;
                this.binding = settingBinding;
                return (LinearLayout) getBinding().a;
            }
            else {
                i = R.id.subtitle;
            }
        }
        // Reached when either lookup returns null. The message names the missing resource: for
        // example, the subtitle's name when only the title was found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        i.f(view, "view");
        this.iplirPrefs = AppHolder.getSharedStore().component.vpnSettings();
        ((TextView) getBinding().b_2).setText(getTitleText());
        // Runs after iplirPrefs is assigned, so a subclass's isEditEnabled can use getIplirPrefs.
        // It also runs before any click listener is set.
        updateEditButton();
        ((LinearLayout) getBinding().c).setOnClickListener(new ActionClickListener2(5, this));
        LinearLayout linearLayout2 = (LinearLayout) getBinding().c;
        DebugLongClickListener debugLongClickListener = new DebugLongClickListener(0, this);
        linearLayout2.setOnLongClickListener(debugLongClickListener);
    }

    /**
     * Returns the holder built in onCreateView. Before that, it calls i.l with the field name and
     * returns null.
     */
    public final q_2 getBinding() {
        q_2 settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding;
        }
        i.l("binding");
        return null;
    }

    public final VpnSettings getIplirPrefs() {
        VpnSettings vpnSettings = this.iplirPrefs;
        if (vpnSettings != null) {
            return vpnSettings;
        }
        i.l("iplirPrefs");
        return null;
    }

    public final void updateEditButton() {
        Context requireContext = requireContext();
        LinearLayout linearLayout = (LinearLayout) getBinding().c;
        i.e(linearLayout, "editButton");
        // The root row goes to SettingOverrideHelper with the result of isEditEnabled().
        // onEditButtonUpdated runs afterwards, so subclasses see the row once it has been updated.
        SettingOverrideHelper.applyOverride(requireContext, linearLayout, isEditEnabled());
        onEditButtonUpdated();
    }
}
