/*
 * Shows a build information page. Dependencies are fetched and the layout is inflated into a
 * binding first, and view setup later fills an HTML-formatted text from fixed app values and core
 * build details. It also binds a switch to the debug-mode flag.
 */
package app.ui3;

import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.logging.SettingsChangeListener;

import app.binding.LockProvider;

import app.ui.settings.CheckedChangeHandler;
import app.version.library.AppHolder;
import di.AppComponent;
import upgrade.UpgradeState;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import h0.q_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.CoreBuildDetails;
import ru.meldator.vipnetandroidclient.R;

/**
 * Holds the binding and the dependencies resolved during inflation.
 */
public class BuildInfoFragment extends q_2 {

    public static final Logger log = LoggerFactory.getLogger(AboutFragment.class);

    public VpnCore buildDetailsSource;
    public SettingsChangeListener storage;
    public LockProvider binding;
    public FeatureFlags featuresPrefs;

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the about screen, dependencies are resolved at inflation time, so view setup
        // relies on this method having run first.
        final AppComponent appComponent = AppHolder.getSharedStore().appComponent;
        this.featuresPrefs = appComponent.getFeatureFlags();
        this.storage = appComponent.getSettingsChangeListener();
        this.buildDetailsSource = appComponent.getVpnCore();

        View root = inflater.inflate(R.layout.version_build_info, container, false);
        // i tracks the id currently being checked, so the failure message names the first missing
        // view.
        int i = R.id.debug_mode_switch;
        Switch isDebugModeSwitch = (Switch) F5.a_2.i(root, R.id.debug_mode_switch);
        if (isDebugModeSwitch != null) {
            i = R.id.build_details_text;
            TextView textViewBuildDetails = (TextView) F5.a_2.i(root, R.id.build_details_text);
            if (textViewBuildDetails != null) {
                i = R.id.build_info_footer;
                // The footer must exist, but it is not passed to the binding.
                if (F5.a_2.i(root, R.id.build_info_footer) != null) {
                    LinearLayout layout = (LinearLayout) root;
                    this.binding = new LockProvider(layout, isDebugModeSwitch, textViewBuildDetails, 10);
                    return layout;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        // Core build details are read again each time the view is set up, not cached in a field.
        CoreBuildDetails buildDetails = buildDetailsSource.getBuildDetails();

        // Eleven values fill the format string in order. The HTML snippets concatenated into two
        // of them add extra lines with bold labels, which are rendered only because the result
        // goes through Html.fromHtml. Changing the number or order of arguments misaligns the
        // placeholders.
        String buildInfoDebugText = String.format(
                r(R.string.build_info_debug),
                UpgradeState.currentVersion + ("<br/><b>Package:</b> " + "ru.caltalio.client"),
                "caltalio",
                "hybrid",
                "ru" + ("<br/><b>Store:</b> " + "PlayStore"),
                "5.2.1.184",
                "d208ac4@release/5.2.1-android",
                buildDetails.getGleVersion(),
                buildDetails.getVersion(),
                buildDetails.getCommit(),
                buildDetails.getBranch(), buildDetails.getDate());

        ((TextView) this.binding.buildDetailsText).setText(Html.fromHtml(buildInfoDebugText, 0));

        ((Switch) this.binding.debugSwitch).setChecked(featuresPrefs.isDebugMode());
        ((Switch) this.binding.debugSwitch).setOnCheckedChangeListener(new CheckedChangeHandler(10, this));
    }
}
