/*
 * Debug settings screen for logging options. F inflates debug_settings_log and builds a
 * ProfileLayoutBinding by hand, and R loads VpnSettings, FeatureFlags and SettingsChangeListener
 * from the app component, fills the widgets from stored preferences and attaches listeners. The
 * log level seek bar reports through ParseSession to ProgressChangeLambda, the three switches go
 * to DebugToggleListener, and the sql trace switch and both rows go to LogsItemClickListener, each
 * keyed by an action number. Those listeners read the fields set here, so F must run before R, and
 * R before any user input.
 */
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
import ru.meldator.vipnetandroidclient.R;

public final class DebugSettingsFragment extends NumericInputFragment {
    /**
     * Null until F succeeds; R and the listeners go through R4.i.l if it is still unset.
     */
    public ProfileLayoutBinding binding;
    public final Logger logger3;
    /**
     * These three fields are filled in R from the shared app component and stay null before it;
     * the listeners use them to read and write preferences.
     */
    public VpnSettings iplirPrefs;
    public FeatureFlags featuresPrefs;
    public SettingsChangeListener loggingConfig;

    public DebugSettingsFragment() {
        // Per-instance logger that DebugToggleListener uses for its USER lines.
        this.logger3 = LoggerFactory.getLogger(DebugSettingsFragment.class);
    }

    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        R4.i.f(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.debug_settings_log, viewGroup, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.alg_trace_row;
        // Views are looked up in a fixed order and each success moves missingId on to the next id,
        // so on failure it names the first view that was not found.
        LinearLayout firstRow = (LinearLayout)PolicyHelper.findViewByIdRecursive(view, R.id.alg_trace_row);
        if(firstRow != null) {
            missingId = R.id.alg_log_level_text;
            TextView logLevelText = (TextView)PolicyHelper.findViewByIdRecursive(view, R.id.alg_log_level_text);
            if(logLevelText != null) {
                missingId = R.id.crash_handler_switch;
                Switch crashHandlerSwitch = (Switch)PolicyHelper.findViewByIdRecursive(view, R.id.crash_handler_switch);
                if(crashHandlerSwitch != null) {
                    missingId = R.id.debug_log_row;
                    LinearLayout secondRow = (LinearLayout)PolicyHelper.findViewByIdRecursive(view, R.id.debug_log_row);
                    if(secondRow != null) {
                        missingId = R.id.log_level_seek_bar;
                        SeekBar logLevelSeekBar = (SeekBar)PolicyHelper.findViewByIdRecursive(view, R.id.log_level_seek_bar);
                        if(logLevelSeekBar != null) {
                            missingId = R.id.alg_trace_mask_text;
                            TextView algTraceMaskView = (TextView)PolicyHelper.findViewByIdRecursive(view, R.id.alg_trace_mask_text);
                            if(algTraceMaskView != null) {
                                missingId = R.id.debug_submenu;
                                LinearLayout submenu = (LinearLayout)PolicyHelper.findViewByIdRecursive(view, R.id.debug_submenu);
                                if(submenu != null) {
                                    missingId = R.id.use_global_log_switch;
                                    Switch useGlobalLogSwitch = (Switch)PolicyHelper.findViewByIdRecursive(view, R.id.use_global_log_switch);
                                    if(useGlobalLogSwitch != null) {
                                        missingId = R.id.log_level_boost_switch;
                                        Switch logLevelBoostSwitch = (Switch)PolicyHelper.findViewByIdRecursive(view, R.id.log_level_boost_switch);
                                        if(logLevelBoostSwitch != null) {
                                            missingId = R.id.sql_trace_switch;
                                            Switch sqlTraceSwitch = (Switch)PolicyHelper.findViewByIdRecursive(view, R.id.sql_trace_switch);
                                            if(sqlTraceSwitch != null) {
                                                // The inflated root itself must be a LinearLayout,
                                                // or this cast throws ClassCastException.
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

        // Example: if the trace row and the log level text are found but crash_handler_switch is
        // not, missingId still holds that switch's id and its resource name goes into the message.
        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        R4.i.f(view, "view");
        AppComponent component = AppHolder.getSharedStore().component;
        component.core();
        this.iplirPrefs = component.iplirPrefs();
        this.featuresPrefs = component.featuresPrefs();
        this.loggingConfig = component.loggingConfig();
        ProfileLayoutBinding binding1 = this.binding;
        if(binding1 == null) {
            R4.i.l("binding");
            throw null;
        }
        // The label and the seek bar both start from the stored log level; ProgressChangeLambda
        // later keeps them in step when the user drags.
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
        // The listener is attached only after setProgress, so setting the start value does not
        // pass through ProgressChangeLambda and store the level again.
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
        // Sql trace is handled by a click listener, LogsItemClickListener action 0, rather than a
        // checked-change listener like the other switches.
        LogsItemClickListener sqlTraceClickListener = new LogsItemClickListener(this, 0);
        ((Switch)binding5.sqlTraceSwitch).setOnClickListener(sqlTraceClickListener);
        ProfileLayoutBinding binding6 = this.binding;
        if(binding6 == null) {
            R4.i.l("binding");
            throw null;
        }
        // The crash handler flag defaults to true, matching DebugToggleListener action 0, so an
        // unset key shows the switch checked.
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
        // Each toggle listener is attached after its setChecked; attached earlier, restoring the
        // state would run DebugToggleListener, which flips the stored flag.
        DebugToggleListener crashHandlerListener = new DebugToggleListener(this, 0);
        ((Switch)binding7.crashHandlerSwitch).setOnCheckedChangeListener(crashHandlerListener);
        // Use of global log settings defaults to false here and in DebugToggleListener action 1,
        // as does log level boost below for action 2.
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
        // The alg trace mask defaults to 0 and is shown as decimal text; this method only displays
        // it, while the rows get click listeners below.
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
        // firstRow is alg_trace_row and secondRow is debug_log_row; LogsItemClickListener tells
        // them apart by action 1 and 2.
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
     * Valid only after R has run; before that R4.i.l is reached and, should it return, throw null
     * raises a NullPointerException.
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
