package app.ui3;

import app.vpn.FeatureFlags;

import app.binding.AboutBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import h0.y_2;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.regsys.RegsysManager;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

import ui.binding.AboutContentBinding;

import app.version.library.AppHolder;
import app.debug.DebugLongClickListener;
import di.AppComponent;
import insets.InsetsUtils;

/**
 * Shows the about screen. F fills binding, and R reads it without a null check, so R only works
 * after F has returned normally.
 */
public final class AboutFragment extends y_2 {
    public static final Logger log = LoggerFactory.getLogger(AboutFragment.class);
    public static final Logger LOG = log;

    public AboutBinding binding;

    public FeatureFlags featuresPrefs;
    public RegsysManager regsysManager;

    // Shows the row with a click action only when its text is set.
    public static void setupRow(View view, TextView textView, View.OnClickListener listener) {
        // TextUtils.isEmpty treats null and zero-length text alike. GONE, rather than INVISIBLE,
        // keeps a hidden row from taking space. A hidden row gets no listener.
        if (TextUtils.isEmpty(textView.getText())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(listener);
        }
    }

    /**
     * Either every required view is found and binding is set, or a NullPointerException names the
     * first missing view. A partial layout is never returned.
     */
    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131492892, container, false);
        // i holds the ID being looked up and must be updated before each lookup, so a failure
        // reports that ID. The first null result ends the chain.
        int i = 2131296279;
        View contentView = F5.a_2.i(root, 2131296279);
        if (contentView != null) {
            i = 2131296278;
            TextView copyrightText = (TextView) F5.a_2.i(contentView, 2131296278);
            if (copyrightText != null) {
                i = 2131296462;
                TextView registrationText = (TextView) F5.a_2.i(contentView, 2131296462);
                if (registrationText != null) {
                    i = 2131296642;
                    LinearLayout firstLinkRow = (LinearLayout) F5.a_2.i(contentView, 2131296642);
                    if (firstLinkRow != null) {
                        i = 2131296643;
                        TextView firstLinkText = (TextView) F5.a_2.i(contentView, 2131296643);
                        if (firstLinkText != null) {
                            i = 2131296828;
                            MaterialButton actionButton = (MaterialButton) F5.a_2.i(contentView, 2131296828);
                            if (actionButton != null) {
                                i = 2131296832;
                                // This view is only checked for presence. It is not passed into
                                // the binding.
                                if (F5.a_2.i(contentView, 2131296832) != null) {
                                    i = 2131297037;
                                    LinearLayout secondLinkRow = (LinearLayout) F5.a_2.i(contentView, 2131297037);
                                    if (secondLinkRow != null) {
                                        i = 2131297038;
                                        TextView secondLinkText = (TextView) F5.a_2.i(contentView, 2131297038);
                                        if (secondLinkText != null) {
                                            i = 2131297039;
                                            LinearLayout thirdLinkRow = (LinearLayout) F5.a_2.i(contentView, 2131297039);
                                            if (thirdLinkRow != null) {
                                                i = 2131297040;
                                                TextView thirdLinkText = (TextView) F5.a_2.i(contentView, 2131297040);
                                                if (thirdLinkText != null) {
                                                    i = 2131297041;
                                                    TextView registrationStatusText = (TextView) F5.a_2.i(contentView, 2131297041);
                                                    if (registrationStatusText != null) {
                                                        i = 2131297096;
                                                        LinearLayout registrationStatusRow = (LinearLayout) F5.a_2.i(contentView, 2131297096);
                                                        if (registrationStatusRow != null) {
                                                            i = 2131297186;
                                                            LinearLayout fourthLinkRow = (LinearLayout) F5.a_2.i(contentView, 2131297186);
                                                            if (fourthLinkRow != null) {
                                                                i = 2131297187;
                                                                TextView fourthLinkText = (TextView) F5.a_2.i(contentView, 2131297187);
                                                                if (fourthLinkText != null) {
                                                                    i = 2131297349;
                                                                    TextView versionText = (TextView) F5.a_2.i(contentView, 2131297349);
                                                                    if (versionText != null) {
                                                                        i = 2131297356;
                                                                        // Presence check only, like the one above. The view
                                                                        // is not kept.
                                                                        if (F5.a_2.i(contentView, 2131297356) != null) {
                                                                            // The content view must be a LinearLayout. A
                                                                            // different type fails here with ClassCastException
                                                                            // instead of the missing-view message.
                                                                            LinearLayout contentLayout = (LinearLayout) contentView;
                                                                            AboutContentBinding aboutContentBinding = new AboutContentBinding(copyrightText, registrationText, firstLinkRow, firstLinkText, actionButton, secondLinkRow, secondLinkText, thirdLinkRow, thirdLinkText, registrationStatusText, registrationStatusRow, fourthLinkRow, fourthLinkText, versionText);
                                                                            i = 2131296397;
                                                                            // From here the lookups search root again, not the
                                                                            // content view.
                                                                            ImageView imageView = (ImageView) F5.a_2.i(root, 2131296397);
                                                                            if (imageView != null) {
                                                                                i = 2131297149;
                                                                                ScrollView scrollView = (ScrollView) F5.a_2.i(root, 2131297149);
                                                                                if (scrollView != null) {
                                                                                    i = 2131297298;
                                                                                    InsetsToolBar insetsToolBar = (InsetsToolBar) F5.a_2.i(root, 2131297298);
                                                                                    if (insetsToolBar != null) {
                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) root;
                                                                                        // Assigned only after every lookup succeeded. On any
                                                                                        // failure binding keeps whatever value it had.
                                                                                        this.binding = new AboutBinding(constraintLayout, aboutContentBinding, imageView, scrollView, insetsToolBar, 2);
                                                                                        return constraintLayout;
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when a view inside the content view is missing. i still holds the ID of the
            // lookup that failed.
            throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(i)));
        }
        i = 2131296279;
        // Reached only when the content view itself is missing, so i is set to that ID before its
        // name is resolved.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void I() {
        // marks the base lifecycle call as made
        H_3 = true;
        // The screen is tracked under the class's simple name, so renaming the class changes the
        // reported name.
        CaltaLioClientApp.from(m()).trackScreen(this, AboutFragment.class.getSimpleName());
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        // featuresPrefs and regsysManager must be assigned before the checks below read them. The
        // local regsysManager hides the field until it is stored.
        AppComponent appComponent = AppHolder.getSharedStore().appComponent;
        featuresPrefs = appComponent.getFeatureFlags();
        RegsysManager regsysManager = (RegsysManager) appComponent.regsysManagerProvider.get();
        l4.n_2.f(regsysManager);
        this.regsysManager = regsysManager;
        InsetsUtils.applyInsets((ImageView) binding.logoImage, true, true, false, false, 12);
        InsetsUtils.applyInsets((ScrollView) binding.scrollView, true, true, false, true, 4);
        ((InsetsToolBar) binding.toolbar).setTitle(2131951660);
        ((InsetsToolBar) binding.toolbar).setNavigationIcon(2131231096);
        ((InsetsToolBar) binding.toolbar).setNavigationOnClickListener(new ActionClickListener(this, 0));
        // The version shown is a literal in code, formatted into the resource string.
        String string = q().getString(2131951661, "5.2.1.184");
        ((AboutContentBinding) binding.content).versionText.setText(string);
        ((ImageView) binding.logoImage).setOnTouchListener(new AboutTouchListener(this));
        // Debug mode is read once here. Changing it later only affects the long-click handler when
        // the view is built again.
        if (featuresPrefs.isDebugMode()) {
            ((ImageView) binding.logoImage).setOnLongClickListener(new DebugLongClickListener(4, this));
        }
        // The registration text is visible only when it is non-empty and the registration pref is
        // true. The pref counts as false when unset.
        String buildDetailDebugRegistrationText = r(2131951643);
        ((AboutContentBinding) binding.content).registrationText.setText(buildDetailDebugRegistrationText);
        ((AboutContentBinding) binding.content).registrationText.setVisibility(
                !TextUtils.isEmpty(buildDetailDebugRegistrationText) && featuresPrefs.prefs.getBoolean("registrationEnabledPref", false) ? View.VISIBLE : View.GONE);
        // Locale.US fixes how the integer argument is rendered whatever the device locale is. The
        // format must take an integer first, then a string.
        String format = String.format(Locale.US, r(2131951644), 2025, r(2131951722));
        ((AboutContentBinding) binding.content).copyrightText.setText(format);
        TextView textView = ((AboutContentBinding) binding.content).copyrightText;
        textView.setVisibility(TextUtils.isEmpty(format) ? View.GONE : View.VISIBLE);
        AboutContentBinding content = (AboutContentBinding) binding.content;
        // Each row passes its own second argument to ActionClickListener. Keep each row paired
        // with its number when editing.
        setupRow(content.fourthLinkRow, content.fourthLinkText, new ActionClickListener(this, 1));
        setupRow(content.firstLinkRow, content.firstLinkText, new ActionClickListener(this, 2));
        setupRow(content.secondLinkRow, content.secondLinkText, new ActionClickListener(this, 3));
        setupRow(content.thirdLinkRow, content.thirdLinkText, new ActionClickListener(this, 4));
        // The status row follows the same pref. When it is off, the status text is left unchanged
        // and checkRegistration is not called.
        content.registrationStatusRow.setVisibility(
                featuresPrefs.prefs.getBoolean("registrationEnabledPref", false) ? View.VISIBLE : View.GONE);
        if (featuresPrefs.prefs.getBoolean("registrationEnabledPref", false)) {
            // The check runs each time the view is set up with the pref on. A true result picks
            // the first string, false the second.
            content.registrationStatusText.setText(regsysManager.checkRegistration()
                    ? W().getString(2131951656) : W().getString(2131951655));
        }
        content.actionButton.setOnClickListener(new ActionClickListener(this, 5));
    }
}
