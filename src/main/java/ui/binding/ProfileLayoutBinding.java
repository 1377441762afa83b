package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * View binding of fragment_app_lock (app.lock.AppLockFragment, setting the PIN or password). The
 * text above the field (id error) is also read as mainText. The debug logging settings page
 * (app.debug.DebugSettingsFragment) shares this class: its constructor fills the logging views and
 * leaves the app lock ones null.
 */
public final class ProfileLayoutBinding {
    public final View root;
    public final MaterialButton saveButton;
    public final TextView error;
    public final TextView mainText;
    public final EditText passwordInput;
    public final TextView helperText;
    public final TextInputLayout passwordLayout;
    public final ConstraintLayout rootLayout;
    public final InsetsToolBar toolBar;
    public final TextView topTitle;

    public ProfileLayoutBinding(ConstraintLayout root, MaterialButton saveButton, TextView error, EditText passwordInput, TextView helperText, TextInputLayout passwordLayout, ConstraintLayout rootLayout, InsetsToolBar toolBar, TextView topTitle) {
        this.root = root;
        this.saveButton = saveButton;
        this.error = error;
        this.mainText = error;
        this.passwordInput = passwordInput;
        this.helperText = helperText;
        this.passwordLayout = passwordLayout;
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
        this.topTitle = topTitle;
    }

    // Debug logging settings page.
    public LinearLayout firstRow;
    public TextView logLevelText;
    public Switch crashHandlerSwitch;
    public LinearLayout secondRow;
    public SeekBar logLevelSeekBar;
    public TextView algTraceMaskView;
    public Switch useGlobalLogSwitch;
    public Switch logLevelBoostSwitch;
    public Switch sqlTraceSwitch;

    public ProfileLayoutBinding(LinearLayout root, LinearLayout firstRow, TextView logLevelText, Switch crashHandlerSwitch,
                                LinearLayout secondRow, SeekBar logLevelSeekBar, TextView algTraceMaskView,
                                Switch useGlobalLogSwitch, Switch logLevelBoostSwitch, Switch sqlTraceSwitch) {
        this.root = root;
        this.saveButton = null;
        this.error = null;
        this.mainText = null;
        this.passwordInput = null;
        this.helperText = null;
        this.passwordLayout = null;
        this.rootLayout = null;
        this.toolBar = null;
        this.topTitle = null;
        this.firstRow = firstRow;
        this.logLevelText = logLevelText;
        this.crashHandlerSwitch = crashHandlerSwitch;
        this.secondRow = secondRow;
        this.logLevelSeekBar = logLevelSeekBar;
        this.algTraceMaskView = algTraceMaskView;
        this.useGlobalLogSwitch = useGlobalLogSwitch;
        this.logLevelBoostSwitch = logLevelBoostSwitch;
        this.sqlTraceSwitch = sqlTraceSwitch;
    }
}
