/*
 * Shows a license page in a WebView under a toolbar. Inflation looks up three required views by
 * numeric resource ids and collects them into a binding. View setup wires the toolbar's back
 * action, loads a bundled asset page and applies insets to the container.
 */
package app.ui3;

import app.debug.ActionClickListener2;
import app.settings.binding.ClientStatusDao;
import app.vpn.util.VpnEnumUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import h0.y_2;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

import insets.InsetsUtils;

/**
 * The binding field is set during inflation and read during view setup, so that order is required.
 */
public final class LicenseFragment extends y_2 {
    public ClientStatusDao binding;

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resource ids are used as raw integers here, so they must match the generated resource
        // values exactly.
        View root = inflater.inflate(2131492895, container, false);
        // i follows the id being checked so that the exception can report which view is missing.
        int i = 2131296819;
        ConstraintLayout containerLayout = (ConstraintLayout) F5.a_2.i(root, 2131296819);
        if (containerLayout != null) {
            i = 2131297298;
            InsetsToolBar insetsToolBar = (InsetsToolBar) F5.a_2.i(root, 2131297298);
            if (insetsToolBar != null) {
                i = 2131297373;
                WebView webView = (WebView) F5.a_2.i(root, 2131297373);
                if (webView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                    // The binding is filled field by field and is published only after all three
                    // views are found.
                    ClientStatusDao newBinding = new ClientStatusDao();
                    newBinding.container = containerLayout;
                    newBinding.toolbar = insetsToolBar;
                    newBinding.webView = webView;
                    this.binding = newBinding;
                    return constraintLayout;
                }
            }
        }
        // Thrown when any of the three lookups returns null. The id is resolved to its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        ((InsetsToolBar) this.binding.toolbar).setNavigationOnClickListener(new ActionClickListener2(27, this));
        ((WebView) this.binding.webView).loadUrl(VpnEnumUtils.concatStrings("file:///android_asset/", r(2131952157)));
        InsetsUtils.applyInsets((ConstraintLayout) this.binding.container, true, true, false, true, 4);
    }
}
