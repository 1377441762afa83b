/*
 * First page of registration. F inflates its layout, checks that seven child views exist, and
 * keeps the root, the continue view and the toolbar in a DataHolder. R then resets and refreshes
 * the shared AppComponent, hides the keyboard, and wires the toolbar navigation and the continue
 * view to RegistrationEntryClickListener, which it tells apart by the integer passed. R depends on
 * the binding that F sets.
 */
package ru.meldator.vipnetandroidclient.ui.regsys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import F5.a_2;

import R4.i;

import di.AppComponent;

import h0.y_2;

import app.version.library.AppHolder;

import app.installer.DataHolder;

import app.registration.RegistrationEntryClickListener;

import text.DeviceUtils;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

public final class RegistrationEntryFragment extends y_2 {
    /**
     * Set by F. R casts secondary to InsetsToolBar and uses primary as the continue view's click
     * target; the toolbar is the only InsetsToolBar passed to DataHolder.
     */
    public DataHolder binding;


    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.f(inflater, "inflater");


        // Each lookup below is checked in turn, and the first missing id throws a
        // NullPointerException naming that id's resource. A layout edit that drops one of these
        // views therefore fails here, while the view is being built.
        View root = inflater.inflate(2131493081, container, false);
        View buttonContinue = a_2.i(root, R.id.btn_continue);
        if (buttonContinue == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + root.getResources().getResourceName(R.id.btn_continue)
            );
        } else {
            // The logo and the four text views fetched next are only checked for presence; none of
            // them is kept in the binding or used afterwards.
            ImageView imgLogo = (ImageView) a_2.i(root, R.id.img_logo);
            if (imgLogo == null) {
                throw new NullPointerException(
                        "Missing required view with ID: "
                                + root.getResources().getResourceName(R.id.img_logo)
                );
            } else {

                TextView txtLocalAuthHint = (TextView) a_2.i(root, R.id.txt_local_auth_hint);
                if (txtLocalAuthHint == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                                    + root.getResources().getResourceName(R.id.txt_local_auth_hint)
                    );
                } else {
                    TextView txtLocalAuthTitle = (TextView) a_2.i(root, R.id.txt_local_auth_title);
                    if (txtLocalAuthTitle == null) {
                        throw new NullPointerException(
                                "Missing required view with ID: "
                                        + root.getResources().getResourceName(R.id.txt_local_auth_title)
                        );
                    } else {
                        TextView txtMessage = (TextView) a_2.i(root, R.id.txt_message);
                        if (txtMessage == null) {
                            throw new NullPointerException(
                                    "Missing required view with ID: "
                                            + root.getResources().getResourceName(R.id.txt_message)
                            );
                        } else {
                            TextView txtTitle = (TextView) a_2.i(root, R.id.txt_title);
                            if (txtTitle == null) {
                                throw new NullPointerException(
                                        "Missing required view with ID: "
                                                + root.getResources().getResourceName(R.id.txt_title)
                                );
                            } else {
                                InsetsToolBar toolbar = (InsetsToolBar) a_2.i(root, R.id.toolbar);
                                if (toolbar == null) {
                                    throw new NullPointerException(
                                            "Missing required view with ID: "
                                                    + root.getResources().getResourceName(R.id.toolbar)
                                    );
                                } else {
                                    // Only the root, the continue view and the toolbar are kept,
                                    // so R can reach just those two controls.
                                    this.binding = new DataHolder(
                                            (ConstraintLayout) root,
                                            buttonContinue,
                                            toolbar,
                                            9
                                    );
                                    return (View) root;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void R(View view, Bundle savedInstanceState) {
        i.f(view, "view");
        AppComponent component = AppHolder.getSharedStore().component;
        // The component comes from AppHolder's shared store, so the reset and refresh act on the
        // instance the error page also reads, not on a copy local to this fragment.
        component.reset();
        component.refresh();
        DeviceUtils.hideKeyboard(this);
        // The binding stays null if F did not run, and this branch then ends in a throw before any
        // listener is set.
        DataHolder currentBinding = this.binding;
        if (currentBinding == null) {
            i.l("binding");
            throw null;
        } else {
            ((InsetsToolBar) currentBinding.secondary)
                    .setNavigationOnClickListener(
                            new RegistrationEntryClickListener(
                                    this,
                                    0
                            )
                    );
            // Both controls use the same listener class; the integer, 0 for the toolbar's
            // navigation icon and 1 for the continue view, is the only thing that tells them apart
            // here.
            currentBinding = this.binding;
            if (currentBinding == null) {
                i.l("binding");
                throw null;
            } else {
                ((View) currentBinding.primary)
                        .setOnClickListener(
                                new RegistrationEntryClickListener(
                                        this,
                                        1
                                )
                        );
            }
        }
    }
}
