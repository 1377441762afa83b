/*
 * Offers a choice between manual key setup and ROC setup, or forwards straight to one of them.
 * onCreate inflates a drawer layout and checks the required views inside the scroll content and at
 * the root. It keeps both buttons and the message in a KeysetupButtons inside a DataHolder, and
 * gives the ROC and manual buttons KeysetupClickListener indices 0 and 1. It then launches
 * RocActivity through setupLauncher when a ROC installation is active, or ManualKeysetupActivity
 * when multiple modes are not available; otherwise the choice screen stays. onStart hides the
 * label of every mode whose checker returns false from isNotCertified.
 */
package ru.meldator.vipnetandroidclient.ui.keysetup;

import app.keysetup.KeysetupClickListener;
import app.keysetup.KeysetupMode;

import app.installer.DataHolder;

import app.lock.CallbackAdapter;

import app.policy.PolicyHelper;

import app.settings.binding.KeysetupButtons;

import app.version.library.AppHolder;

import insets.InsetsUtils;

import h0.r_2;

import h0.K_2;

import l4.n_2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;
import ru.meldator.vipnetandroidclient.ui.roc.v2.RocActivity;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

public final class KeysetupActivity extends BaseKeysetupActivity {
    public static final Logger LOG3 = LoggerFactory.getLogger(KeysetupActivity.class);
    /**
     * Null until onCreate builds it, and getContentView returns null during that window.
     */
    public DataHolder binding;
    /**
     * Created when the instance is constructed, before onCreate, from q with K_2(3) and
     * CallbackAdapter 22 bound to this activity; onCreate passes intents to its a method.
     */
    public final r_2 setupLauncher = (r_2) q(new K_2(3), new CallbackAdapter(22, this));

    @Override
    public final View getContentView() {
        DataHolder dataHolder = this.binding;
        if (dataHolder == null) {
            return null;
        }
        if (dataHolder != null) {
            LinearLayout linearLayout = (LinearLayout) dataHolder.secondary;
            return linearLayout == null ? null : linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View viewInflate = getLayoutInflater().inflate(R.layout.keysetup, null, false);
        // Two ids are tracked: i for lookups on the root and innerId for lookups inside the scroll
        // content. Breaking out of missingView throws with the root's resources, while falling
        // through the inner chain throws with the scroll content's resources.
        int i = R.id.keysetup_scroll_content;
        View viewFindViewByIdRecursive = PolicyHelper.findViewByIdRecursive(viewInflate, R.id.keysetup_scroll_content);
        missingView:
        {
            if (viewFindViewByIdRecursive != null) {
                PolicyHelper.findViewByIdRecursive(viewFindViewByIdRecursive, R.id.app_bar_spacer);
                int innerId = R.id.header_text;
                if (((TextView) PolicyHelper.findViewByIdRecursive(viewFindViewByIdRecursive, R.id.header_text)) != null) {
                    innerId = R.id.keysetup_image;
                    if (((ImageView) PolicyHelper.findViewByIdRecursive(viewFindViewByIdRecursive, R.id.keysetup_image)) != null) {
                        innerId = R.id.keysetup_button_manual;
                        MaterialButton materialButton = (MaterialButton) PolicyHelper.findViewByIdRecursive(viewFindViewByIdRecursive, R.id.keysetup_button_manual);
                        if (materialButton != null) {
                            innerId = R.id.keysetup_button_roc;
                            MaterialButton materialButton2 = (MaterialButton) PolicyHelper.findViewByIdRecursive(viewFindViewByIdRecursive, R.id.keysetup_button_roc);
                            if (materialButton2 != null) {
                                innerId = R.id.keysetup_layout;
                                if (((ConstraintLayout) PolicyHelper.findViewByIdRecursive(viewFindViewByIdRecursive, R.id.keysetup_layout)) != null) {
                                    innerId = R.id.keysetup_message_text;
                                    TextView textView = (TextView) PolicyHelper.findViewByIdRecursive(viewFindViewByIdRecursive, R.id.keysetup_message_text);
                                    if (textView != null) {
                                        innerId = R.id.keysetup_manual_card;
                                        if (((CardView) PolicyHelper.findViewByIdRecursive(viewFindViewByIdRecursive, R.id.keysetup_manual_card)) != null) {
                                            innerId = R.id.keysetup_roc_layout;
                                            if (((ConstraintLayout) PolicyHelper.findViewByIdRecursive(viewFindViewByIdRecursive, R.id.keysetup_roc_layout)) != null) {
                                                ScrollView scrollView = (ScrollView) viewFindViewByIdRecursive;
                                                // The manual button is stored as firstButton, the
                                                // ROC button as secondButton, and the message text
                                                // as messageView.
                                                KeysetupButtons keysetupButtons = new KeysetupButtons(materialButton, materialButton2, textView);
                                                LinearLayout linearLayout = (LinearLayout) PolicyHelper.findViewByIdRecursive(viewInflate, R.id.keysetup_container);
                                                if (linearLayout != null) {
                                                    // The inflated root must be a DrawerLayout; it
                                                    // becomes the content view.
                                                    DrawerLayout drawerLayout = (DrawerLayout) viewInflate;
                                                    if (((InsetsToolBar) PolicyHelper.findViewByIdRecursive(viewInflate, R.id.toolbar)) != null) {
                                                        // The buttons holder becomes the primary field and
                                                        // the container becomes secondary, which
                                                        // getContentView and the listeners below read.
                                                        this.binding = new DataHolder(drawerLayout, keysetupButtons, linearLayout, 8);
                                                        setContentView(drawerLayout);
                                                        DataHolder dataHolder2 = this.binding;
                                                        if (dataHolder2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        InsetsUtils.applyInsets((LinearLayout) dataHolder2.secondary, true, true, false, true, 4);
                                                        initViews();
                                                        DataHolder dataHolder3 = this.binding;
                                                        if (dataHolder3 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((TextView) ((KeysetupButtons) dataHolder3.primary).messageView).setText(Html.fromHtml(getText(R.string.keysetup_message).toString(), 0));
                                                        DataHolder dataHolder4 = this.binding;
                                                        if (dataHolder4 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((MaterialButton) ((KeysetupButtons) dataHolder4.primary).secondButton).setOnClickListener(new KeysetupClickListener(this, 0));
                                                        DataHolder dataHolder5 = this.binding;
                                                        if (dataHolder5 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((MaterialButton) ((KeysetupButtons) dataHolder5.primary).firstButton).setOnClickListener(new KeysetupClickListener(this, 1));
                                                        // ROC preferences come from the shared app
                                                        // component, the same store the ROC setup screen is
                                                        // reached for.
                                                        RocPrefs rocPrefs = AppHolder.getSharedStore().component.getRocPrefs();
                                                        n_2.f(rocPrefs);
                                                        boolean rocInstallationActive = rocPrefs.isRocInstallationActive();
                                                        r_2 launcher = this.setupLauncher;
                                                        // Order matters: an active ROC installation wins
                                                        // even when several modes exist. For example, with
                                                        // ROC inactive and isMultipleAvailable() false, the
                                                        // manual screen opens. Both launches pass 0, 0 to
                                                        // overridePendingTransition so the switch has no
                                                        // animation.
                                                        if (rocInstallationActive) {
                                                            LOG3.debug("Keysetup: ROC");
                                                            launcher.a(new Intent(this, (Class<?>) RocActivity.class));
                                                            overridePendingTransition(0, 0);
                                                            return;
                                                        } else if (!KeysetupMode.isMultipleAvailable()) {
                                                            LOG3.debug("Keysetup: manual");
                                                            launcher.a(new Intent(this, (Class<?>) ManualKeysetupActivity.class));
                                                            overridePendingTransition(0, 0);
                                                            return;
                                                        } else {
                                                            // With no active ROC installation and several modes
                                                            // available, the user picks from this screen.
                                                            return;
                                                        }
                                                    }
                                                    // Reached when the toolbar is missing, after the
                                                    // container was found.
                                                    i = R.id.toolbar;
                                                    break missingView;
                                                }
                                                // Reached when keysetup_container is missing from
                                                // the root.
                                                i = R.id.keysetup_container;
                                                break missingView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A view missing inside the scroll content is named through that view's resources,
                // using innerId.
                throw new NullPointerException("Missing required view with ID: ".concat(viewFindViewByIdRecursive.getResources().getResourceName(innerId)));
            }
        }
        // Also reached when keysetup_scroll_content itself is missing, because i still holds its
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((CaltaLioClientApp) getApplicationContext()).activityTracker.onActivityDestroyed(this, "KeysetupActivity");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after onCreate has set the content view. Each mode's labelRes view is hidden (8 is
        // View.GONE) when its checker returns false, so only modes reporting true for
        // isNotCertified keep their label.
        for (KeysetupMode keysetupMode : KeysetupMode.values()) {
            if (!keysetupMode.checker.isNotCertified()) {
                findViewById(keysetupMode.labelRes).setVisibility(8);
            }
        }
    }
}
