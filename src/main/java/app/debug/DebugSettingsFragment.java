package app.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import di.AppComponent;
import app.logging.SettingsChangeListener;
import app.policy.PolicyHelper;
import app.version.library.AppHolder;
import app.vpn.FeatureFlags;
import app.vpn.VpnSettings;
import ui.binding.ProfileLayoutBinding;

/**
 * Debug screen for log level, SQL trace, crash handler, global log and log boost. The preference
 * fields stay null until R() runs.
 */
public final class DebugSettingsFragment extends NumericInputFragment {
    public ProfileLayoutBinding binding;
    public final Logger logger3;
    public VpnSettings iplirPrefs;
    public FeatureFlags featuresPrefs;
    public SettingsChangeListener loggingConfig;

    public DebugSettingsFragment() {
        this.logger3 = LoggerFactory.getLogger(DebugSettingsFragment.class);
    }

    /**
     * Inflates the layout and binds ten required views. If any one is missing, this throws instead
     * of returning a partial binding.
     */
    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        R4.i.f(layoutInflater, "inflater");
        View view = layoutInflater.inflate(2131492923, viewGroup, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131296369;
        LinearLayout firstRow = (LinearLayout)PolicyHelper.findViewByIdRecursive(view, 2131296369);
        if(firstRow != null) {
            // missingId is moved ahead of each lookup, so a null result reports exactly the view
            // that failed.
            missingId = 2131296370;
            TextView logLevelText = (TextView)PolicyHelper.findViewByIdRecursive(view, 2131296370);
            if(logLevelText != null) {
                missingId = 2131296536;
                Switch crashHandlerSwitch = (Switch)PolicyHelper.findViewByIdRecursive(view, 2131296536);
                if(crashHandlerSwitch != null) {
                    missingId = 2131296555;
                    LinearLayout secondRow = (LinearLayout)PolicyHelper.findViewByIdRecursive(view, 2131296555);
                    if(secondRow != null) {
                        missingId = 2131296560;
                        SeekBar logLevelSeekBar = (SeekBar)PolicyHelper.findViewByIdRecursive(view, 2131296560);
                        if(logLevelSeekBar != null) {
                            missingId = 2131296561;
                            TextView algTraceMaskView = (TextView)PolicyHelper.findViewByIdRecursive(view, 2131296561);
                            if(algTraceMaskView != null) {
                                missingId = 2131296563;
                                LinearLayout submenu = (LinearLayout)PolicyHelper.findViewByIdRecursive(view, 2131296563);
                                if(submenu != null) {
                                    missingId = 2131296690;
                                    Switch useGlobalLogSwitch = (Switch)PolicyHelper.findViewByIdRecursive(view, 2131296690);
                                    if(useGlobalLogSwitch != null) {
                                        missingId = 2131296860;
                                        Switch logLevelBoostSwitch = (Switch)PolicyHelper.findViewByIdRecursive(view, 2131296860);
                                        if(logLevelBoostSwitch != null) {
                                            missingId = 2131296861;
                                            Switch sqlTraceSwitch = (Switch)PolicyHelper.findViewByIdRecursive(view, 2131296861);
                                            if(sqlTraceSwitch != null) {
                                                // The cast requires the layout's top element to be a
                                                // LinearLayout.
                                                LinearLayout root = (LinearLayout)view;
                                                this.binding = new ProfileLayoutBinding(root, firstRow, logLevelText, crashHandlerSwitch, secondRow, logLevelSeekBar, algTraceMaskView, useGlobalLogSwitch, logLevelBoostSwitch, sqlTraceSwitch);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and missingId still holds that view's id.
        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        R4.i.f(view, "view");
        AppComponent component = AppHolder.getSharedStore().component;
        component.core();
        // These are assigned before any listener is attached, because every listener reads them
        // back through this fragment.
        this.iplirPrefs = component.iplirPrefs();
        this.featuresPrefs = component.featuresPrefs();
        this.loggingConfig = component.loggingConfig();
        ProfileLayoutBinding binding1 = this.binding;
        if(binding1 == null) {
            R4.i.l("binding");
            throw null;
        }
        // The label and the seek bar both start from the same stored log level.
        binding1.logLevelText.setText(String.valueOf(this.getIplirPrefs().getLogLevel()));
        ProfileLayoutBinding binding2 = this.binding;
        if(binding2 == null) {
            R4.i.l("binding");
            throw null;
        }
        int logLevel = this.getIplirPrefs().getLogLevel();
        ((SeekBar)binding2.logLevelSeekBar).setProgress(logLevel);
        ProfileLayoutBinding binding3 = this.binding;
        if(binding3 == null) {
            R4.i.l("binding");
            throw null;
        }
        // Seek bar changes are handled by a callback that holds this fragment.
        ParseSession onSeekBarChangeListener = new ParseSession(new ProgressChangeLambda(this));
        ((SeekBar)binding3.logLevelSeekBar).setOnSeekBarChangeListener(onSeekBarChangeListener);
        ProfileLayoutBinding binding4 = this.binding;
        if(binding4 == null) {
            R4.i.l("binding");
            throw null;
        }
        ((Switch)binding4.sqlTraceSwitch).setChecked(this.getIplirPrefs().isSqlTraceEnabled());
        ProfileLayoutBinding binding5 = this.binding;
        if(binding5 == null) {
            R4.i.l("binding");
            throw null;
        }
        // SQL trace reacts to clicks, not checked changes, so the setChecked call above never
        // reaches this listener.
        LogsItemClickListener sqlTraceClickListener = new LogsItemClickListener(this, 0);
        ((Switch)binding5.sqlTraceSwitch).setOnClickListener(sqlTraceClickListener);
        ProfileLayoutBinding binding6 = this.binding;
        if(binding6 == null) {
            R4.i.l("binding");
            throw null;
        }
        FeatureFlags flags = this.featuresPrefs;
        if(flags == null) {
            R4.i.l("featuresPrefs");
            throw null;
        }
        ((Switch)binding6.crashHandlerSwitch).setChecked(flags.prefs.getBoolean("crashHandlerEnabledPref", true));
        ProfileLayoutBinding binding7 = this.binding;
        if(binding7 == null) {
            R4.i.l("binding");
            throw null;
        }
        DebugToggleListener crashHandlerListener = new DebugToggleListener(this, 0);
        ((Switch)binding7.crashHandlerSwitch).setOnCheckedChangeListener(crashHandlerListener);
        ProfileLayoutBinding binding8 = this.binding;
        if(binding8 == null) {
            R4.i.l("binding");
            throw null;
        }
        ((Switch)binding8.useGlobalLogSwitch).setChecked(this.getIplirPrefs().prefs.getBoolean("useGlobalLogSettings", false));
        ProfileLayoutBinding binding9 = this.binding;
        if(binding9 == null) {
            R4.i.l("binding");
            throw null;
        }
        DebugToggleListener useGlobalLogListener = new DebugToggleListener(this, 1);
        ((Switch)binding9.useGlobalLogSwitch).setOnCheckedChangeListener(useGlobalLogListener);
        ProfileLayoutBinding binding10 = this.binding;
        if(binding10 == null) {
            R4.i.l("binding");
            throw null;
        }
        ((Switch)binding10.logLevelBoostSwitch).setChecked(this.getIplirPrefs().prefs.getBoolean("logLevelBoost", false));
        ProfileLayoutBinding binding11 = this.binding;
        if(binding11 == null) {
            R4.i.l("binding");
            throw null;
        }
        DebugToggleListener logLevelBoostListener = new DebugToggleListener(this, 2);
        ((Switch)binding11.logLevelBoostSwitch).setOnCheckedChangeListener(logLevelBoostListener);
        // When no mask is stored, the screen shows 0, as a decimal number.
        int algTraceMask = this.getIplirPrefs().prefs.getInt("algTraceMask", 0);
        ProfileLayoutBinding binding12 = this.binding;
        if(binding12 == null) {
            R4.i.l("binding");
            throw null;
        }
        binding12.algTraceMaskView.setText(String.valueOf(algTraceMask));
        ProfileLayoutBinding binding13 = this.binding;
        if(binding13 == null) {
            R4.i.l("binding");
            throw null;
        }
        // Action codes 1 and 2 tell the two row clicks apart.
        LogsItemClickListener firstRowClickListener = new LogsItemClickListener(this, 1);
        ((LinearLayout)binding13.firstRow).setOnClickListener(firstRowClickListener);
        ProfileLayoutBinding binding14 = this.binding;
        if(binding14 == null) {
            R4.i.l("binding");
            throw null;
        }
        LogsItemClickListener secondRowClickListener = new LogsItemClickListener(this, 2);
        ((LinearLayout)binding14.secondRow).setOnClickListener(secondRowClickListener);
    }

    /**
     * Returns the settings assigned in R(). Any call before that ends in a throw.
     */
    public final VpnSettings getIplirPrefs() {
        VpnSettings settings = this.iplirPrefs;
        if(settings != null) {
            return settings;
        }
        R4.i.l("iplirPrefs");
        throw null;
    }
}
