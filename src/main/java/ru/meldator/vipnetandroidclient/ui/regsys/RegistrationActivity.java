/*
 * Registration host screen whose content is an inflated DrawerLayout kept in binding.value. Back
 * closes an open start drawer before falling back to the default handling, and each resume
 * re-attaches drawerLockListener. The registration fragments cast their host to this class and set
 * the drawer lock mode through binding.
 */
package ru.meldator.vipnetandroidclient.ui.regsys;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.version.library.AppHolder;

import k.i;

import app.ui.nav.Dismissible;
import app.ui.nav.DismissibleProvider;
import app.ui.nav.DrawerAction;

import registration.RegistrationHost;

import app.util3.MultiRoleHolder;

public final class RegistrationActivity extends i implements DismissibleProvider, RegistrationHost {
    /**
     * Null until onCreate, and each reader ends in a throw if it is still unset. Its value must
     * hold the DrawerLayout root, because every reader casts it to one.
     */
    public AppHolder binding;

    public final MultiRoleHolder drawerListener = new MultiRoleHolder(
            22,
            this
    );

    public final DrawerAction drawerLockListener = new DrawerAction(
            this,
            1
    );

    @Override
    public Dismissible getDismissible() {
        // the holder's c() closes the drawer
        return drawerListener::c;
    }

    @Override
    public void onBackPressed() {
        AppHolder currentBinding = this.binding;
        if (currentBinding == null) {
            R4.i.l("binding");
            throw null;
        }
        // 8388611 is the start edge gravity of the drawer
        boolean drawerOpen = ((DrawerLayout) currentBinding.value).isDrawerOpen(8388611);
        if (drawerOpen) {
            currentBinding = this.binding;
            if (currentBinding == null) {
                R4.i.l("binding");
                throw null;
            } else {
                ((DrawerLayout) currentBinding.value).closeDrawers();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated root is cast to DrawerLayout right after, so the layout's root element must
        // be a DrawerLayout or a ClassCastException follows.
        View rootView = this.getLayoutInflater().inflate(2131492901, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        DrawerLayout rootLayout = (DrawerLayout) rootView;

        this.binding = new AppHolder(rootLayout, rootLayout);
        // Устанавливаем rootLayout как contentView
        this.setContentView(rootLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps drawerLockListener registered only once across repeated
        // resumes; removing a listener that was never added has no effect.
        AppHolder currentBinding = this.binding;
        if (currentBinding == null) {
            R4.i.l("binding");
            throw null;
        } else {
            ((DrawerLayout) currentBinding.value).removeDrawerListener(this.drawerLockListener);
            ((DrawerLayout) currentBinding.value).addDrawerListener(this.drawerLockListener);
        }
    }
}
