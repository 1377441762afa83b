/*
 * Static screen with an icon and a text. It binds both views, applies window insets to each, and
 * on every resume moves to the main activity once the key system reports ready. On destroy it
 * reports itself to the application's lockWatcher under a fixed name.
 */
package ru.meldator.vipnetandroidclient.ui.keysetup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.core.AppInitializer;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.main.NavigationDrawerActivity;

import insets.InsetsUtils;

import widgets.LockProvider;
import ru.meldator.vipnetandroidclient.R;

public final class ManualKeysetupDisabledActivity extends NavigationDrawerActivity {
    public static final Logger logger = LoggerFactory.getLogger(ManualKeysetupDisabledActivity.class);
    public LockProvider binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(R.layout.manual_keysetup_disabled, null, false);
        // missingId starts as disabled_icon and becomes text only after the icon is found, so the
        // exception names the first absent view.
        int missingId = R.id.disabled_icon;
        ImageView icon = ViewBindings.findChildViewById(root, R.id.disabled_icon);
        if (icon != null) {
            // The root must be a ConstraintLayout; any other type throws ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) root;
            TextView text = ViewBindings.findChildViewById(root, R.id.text);
            if (text != null) {
                this.binding = new LockProvider(layout, icon, text, 9);
                this.setContentView(layout);
                LockProvider currentBinding = this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Insets go on the text and the icon, not on the root, with the same flag set and
                // last argument for both.
                InsetsUtils.applyWindowInsets((TextView) currentBinding.text, true, true, false, false, 12);
                currentBinding = this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                InsetsUtils.applyWindowInsets((ImageView) currentBinding.icon, true, true, false, false, 12);
                this.initViews();
                return;
            }
            missingId = R.id.text;
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The activity is reported after the superclass teardown, under the literal name
        // ManualKeysetupDisabledActivity.
        super.onDestroy();
        ((CaltaLioClientApp) this.getApplicationContext()).lockWatcher.onActivityDestroyed(this, "ManualKeysetupDisabledActivity");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The check runs on every resume, so a key system made ready elsewhere moves the user on
        // when they return.
        if (AppInitializer.getProfileManager().dstStorage.isKeySystemReady()) {
            this.openMainActivity();
        }
    }
}
