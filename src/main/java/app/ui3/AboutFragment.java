/*
 * Builds the about screen: one method inflates the layout into a binding, and a later method fills
 * and wires that binding, so the binding must be set before it is read. Dependencies come from the
 * shared app component when the content is filled in. Optional rows are hidden when their text is
 * empty. Registration details appear only when the "registrationEnabledPref" preference is true,
 * and it defaults to false. A debug long-click on the logo is added only in debug mode.
 */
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
import ru.meldator.vipnetandroidclient.R;

/**
 * Keeps the inflated view binding and the two dependencies it reads while filling in the screen.
 */
public final class AboutFragment extends y_2 {
    public static final Logger log = LoggerFactory.getLogger(AboutFragment.class);
    public static final Logger LOG = log;

    public AboutBinding binding;

    public FeatureFlags featuresPrefs;
    public RegsysManager regsysManager;

    // Shows the row with a click action only when its text is set.
    public static void setupRow(View view, TextView textView, View.OnClickListener listener) {
        // Null or empty text hides the row with GONE, so it takes no layout space. The listener is
        // attached only on the visible branch, so a row that is hidden again keeps whatever
        // listener it already had.
        if (TextUtils.isEmpty(textView.getText())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(listener);
        }
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, so the caller decides when the view is attached. Each
        // nested check below looks up one required view, and every one must be non-null before the
        // binding is built.
        View root = inflater.inflate(R.layout.about, container, false);
        // i always holds the id of the view being looked up, so the exception at the end can name
        // the exact view that is missing.
        int i = R.id.about_content;
        View contentView = F5.a_2.i(root, R.id.about_content);
        if (contentView != null) {
            i = R.id.about_copyright_text;
            TextView copyrightText = (TextView) F5.a_2.i(contentView, R.id.about_copyright_text);
            if (copyrightText != null) {
                i = R.id.build_registration_text;
                TextView registrationText = (TextView) F5.a_2.i(contentView, R.id.build_registration_text);
                if (registrationText != null) {
                    i = R.id.first_link_row;
                    LinearLayout firstLinkRow = (LinearLayout) F5.a_2.i(contentView, R.id.first_link_row);
                    if (firstLinkRow != null) {
                        i = R.id.first_link_text;
                        TextView firstLinkText = (TextView) F5.a_2.i(contentView, R.id.first_link_text);
                        if (firstLinkText != null) {
                            i = R.id.link_action_button;
                            MaterialButton actionButton = (MaterialButton) F5.a_2.i(contentView, R.id.link_action_button);
                            if (actionButton != null) {
                                i = R.id.links_divider;
                                // The links divider is required but not kept in the binding; a
                                // missing divider still fails the inflation.
                                if (F5.a_2.i(contentView, R.id.links_divider) != null) {
                                    i = R.id.second_link_row;
                                    LinearLayout secondLinkRow = (LinearLayout) F5.a_2.i(contentView, R.id.second_link_row);
                                    if (secondLinkRow != null) {
                                        i = R.id.second_link_text;
                                        TextView secondLinkText = (TextView) F5.a_2.i(contentView, R.id.second_link_text);
                                        if (secondLinkText != null) {
                                            i = R.id.third_link_row;
                                            LinearLayout thirdLinkRow = (LinearLayout) F5.a_2.i(contentView, R.id.third_link_row);
                                            if (thirdLinkRow != null) {
                                                i = R.id.third_link_text;
                                                TextView thirdLinkText = (TextView) F5.a_2.i(contentView, R.id.third_link_text);
                                                if (thirdLinkText != null) {
                                                    i = R.id.registration_status_text;
                                                    TextView registrationStatusText = (TextView) F5.a_2.i(contentView, R.id.registration_status_text);
                                                    if (registrationStatusText != null) {
                                                        i = R.id.registration_status_row;
                                                        LinearLayout registrationStatusRow = (LinearLayout) F5.a_2.i(contentView, R.id.registration_status_row);
                                                        if (registrationStatusRow != null) {
                                                            i = R.id.fourth_link_row;
                                                            LinearLayout fourthLinkRow = (LinearLayout) F5.a_2.i(contentView, R.id.fourth_link_row);
                                                            if (fourthLinkRow != null) {
                                                                i = R.id.fourth_link_text;
                                                                TextView fourthLinkText = (TextView) F5.a_2.i(contentView, R.id.fourth_link_text);
                                                                if (fourthLinkText != null) {
                                                                    i = R.id.version_text;
                                                                    TextView versionText = (TextView) F5.a_2.i(contentView, R.id.version_text);
                                                                    if (versionText != null) {
                                                                        i = R.id.version_divider;
                                                                        // The version divider is also only checked for
                                                                        // presence and not stored.
                                                                        if (F5.a_2.i(contentView, R.id.version_divider) != null) {
                                                                            LinearLayout contentLayout = (LinearLayout) contentView;
                                                                            // The content binding takes its views in a fixed
                                                                            // constructor order, so reordering these arguments
                                                                            // would bind the wrong views.
                                                                            AboutContentBinding aboutContentBinding = new AboutContentBinding(copyrightText, registrationText, firstLinkRow, firstLinkText, actionButton, secondLinkRow, secondLinkText, thirdLinkRow, thirdLinkText, registrationStatusText, registrationStatusRow, fourthLinkRow, fourthLinkText, versionText);
                                                                            i = R.id.about_logo;
                                                                            ImageView imageView = (ImageView) F5.a_2.i(root, R.id.about_logo);
                                                                            if (imageView != null) {
                                                                                i = R.id.scroll_view;
                                                                                ScrollView scrollView = (ScrollView) F5.a_2.i(root, R.id.scroll_view);
                                                                                if (scrollView != null) {
                                                                                    i = R.id.toolbar;
                                                                                    InsetsToolBar insetsToolBar = (InsetsToolBar) F5.a_2.i(root, R.id.toolbar);
                                                                                    if (insetsToolBar != null) {
                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) root;
                                                                                        // The root binding is only assigned on full success;
                                                                                        // if any view is missing, binding stays at its
                                                                                        // previous value and an exception is thrown instead.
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
            // Reached when the content view exists but one of its children is missing. For
            // example, if version_text is absent, i was last set to version_text, so the message
            // carries that resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(i)));
        }
        // Reached only when about_content itself is missing, so i is reset to that id before the
        // name is resolved through the root view's resources.
        i = R.id.about_content;
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void I() {
        // marks the base lifecycle call as made
        H_3 = true;
        // Reports this screen under the simple class name, so renaming the class changes the
        // tracked name.
        CaltaLioClientApp.from(m()).trackScreen(this, AboutFragment.class.getSimpleName());
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        // Dependencies are fetched here rather than at inflation, so every use of featuresPrefs
        // and regsysManager must come after this method runs.
        AppComponent appComponent = AppHolder.getSharedStore().appComponent;
        featuresPrefs = appComponent.getFeatureFlags();
        // The local variable shadows the field. The registration check further down reads this
        // local, which is the same object stored in the field on the next lines.
        RegsysManager regsysManager = (RegsysManager) appComponent.regsysManagerProvider.get();
        l4.n_2.f(regsysManager);
        this.regsysManager = regsysManager;
        // The logo and the scroll view get different inset flags, so each one reacts to system
        // bars on its own set of sides.
        InsetsUtils.applyInsets((ImageView) binding.logoImage, true, true, false, false, 12);
        InsetsUtils.applyInsets((ScrollView) binding.scrollView, true, true, false, true, 4);
        ((InsetsToolBar) binding.toolbar).setTitle(R.string.about_title);
        ((InsetsToolBar) binding.toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black);
        ((InsetsToolBar) binding.toolbar).setNavigationOnClickListener(new ActionClickListener(this, 0));
        // The version is a fixed literal formatted into the resource string, not read from the
        // installed package.
        String string = q().getString(R.string.about_version, "5.2.1.184");
        ((AboutContentBinding) binding.content).versionText.setText(string);
        ((ImageView) binding.logoImage).setOnTouchListener(new AboutTouchListener(this));
        // Without debug mode, the logo has only the touch listener and no long-click action.
        if (featuresPrefs.isDebugMode()) {
            ((ImageView) binding.logoImage).setOnLongClickListener(new DebugLongClickListener(4, this));
        }
        // The registration text shows only when both conditions hold: the resource string is
        // non-empty and the registration preference is on.
        String buildDetailDebugRegistrationText = r(R.string.about_build_registration_debug);
        ((AboutContentBinding) binding.content).registrationText.setText(buildDetailDebugRegistrationText);
        ((AboutContentBinding) binding.content).registrationText.setVisibility(
                !TextUtils.isEmpty(buildDetailDebugRegistrationText) && featuresPrefs.prefs.getBoolean("registrationEnabledPref", false) ? View.VISIBLE : View.GONE);
        // Locale.US keeps the formatted year in ASCII digits whatever the device locale is. The
        // year and the company name are fixed inputs.
        String format = String.format(Locale.US, r(R.string.about_copyright), 2025, r(R.string.company_name));
        ((AboutContentBinding) binding.content).copyrightText.setText(format);
        TextView textView = ((AboutContentBinding) binding.content).copyrightText;
        textView.setVisibility(TextUtils.isEmpty(format) ? View.GONE : View.VISIBLE);
        AboutContentBinding content = (AboutContentBinding) binding.content;
        // The rows get listener indexes 1 to 4; the navigation click uses 0 and the action button
        // uses 5, so each index appears once on this screen.
        setupRow(content.fourthLinkRow, content.fourthLinkText, new ActionClickListener(this, 1));
        setupRow(content.firstLinkRow, content.firstLinkText, new ActionClickListener(this, 2));
        setupRow(content.secondLinkRow, content.secondLinkText, new ActionClickListener(this, 3));
        setupRow(content.thirdLinkRow, content.thirdLinkText, new ActionClickListener(this, 4));
        // The same preference is read each time it is needed. The row and its status text
        // therefore agree only if the preference does not change between these reads.
        content.registrationStatusRow.setVisibility(
                featuresPrefs.prefs.getBoolean("registrationEnabledPref", false) ? View.VISIBLE : View.GONE);
        // When registration is off, the status text is left as inflated and is not visible,
        // because its row is GONE.
        if (featuresPrefs.prefs.getBoolean("registrationEnabledPref", false)) {
            content.registrationStatusText.setText(regsysManager.checkRegistration()
                    ? W().getString(R.string.about_registered) : W().getString(R.string.about_not_registered));
        }
        content.actionButton.setOnClickListener(new ActionClickListener(this, 5));
    }
}
