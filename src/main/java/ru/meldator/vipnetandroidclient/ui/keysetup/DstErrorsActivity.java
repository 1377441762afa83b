/*
 * Shows the list of failed install results passed in by the launching intent, and closes itself
 * whenever the main VPN status falls outside an accepted set. onCreate inflates the layout and
 * checks every required view. It wraps those views in a PreferenceWriter binding and feeds the
 * "badDstResultsExtra" list to a MultiTypeAdapter. The toolbar navigation and the bottom button
 * each get a DstErrorsClickListener, told apart by index 0 or 1. onResume reads statusPrefs, which
 * onCreate assigns, and finishes unless the status maps to case 1, 2 or 3.
 */
package ru.meldator.vipnetandroidclient.ui.keysetup;

import app.dispatch.PreferenceWriter;

import app.keysetup.DstErrorsClickListener;
import app.keysetup.MultiTypeAdapter;
import app.keysetup.StatusSwitchMap;

import app.policy.PolicyHelper;

import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;

import b4.c_2;

import app.version.library.AppHolder;

import di.AppComponent;

import insets.InsetsUtils;

import k.i;

import l4.n_2;

import events.DstInstalledEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

public class DstErrorsActivity extends i {
    public static final Logger LOG = LoggerFactory.getLogger(DstErrorsActivity.class);

    /**
     * Starts empty and onCreate replaces it with the intent's list, or with a new empty list when
     * that extra is absent, so the adapter never gets null.
     */
    public ArrayList results = new ArrayList<>();
    /**
     * Assigned in onCreate from the app component; onResume dereferences it, which works because
     * the activity lifecycle runs onCreate first.
     */
    public VpnStatusStore statusPrefs;
    /**
     * Holds the inflated root together with the title, list, button, container and toolbar views
     * that the rest of the class reads back by field.
     */
    public PreferenceWriter binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One component supplies both the VPN settings and the status store used later in
        // onResume.
        AppComponent component = AppHolder.getSharedStore().component;
        n_2.f(component.getVpnSettings());
        statusPrefs = component.getStatusStore();

        // The view lookups below must succeed in order; the first missing view records its id and
        // skips to the NullPointerException at the end, so a layout without keysetup_errors_button
        // fails naming that resource.
        int i = R.layout.keysetup_dst_errors;
        View view = getLayoutInflater().inflate(i, null, false);
        int id;
        TextView textView = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.header_text);
        if (textView != null) {
            RecyclerView recyclerView = (RecyclerView) PolicyHelper.findViewByIdRecursive(view, R.id.keysetup_errors_list);
            if (recyclerView != null) {
                Button button = (Button) PolicyHelper.findViewByIdRecursive(view, R.id.keysetup_errors_button);
                if (button != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) PolicyHelper.findViewByIdRecursive(view, R.id.keysetup_errors_layout);
                    if (constraintLayout != null) {
                        InsetsToolBar insetsToolBar = (InsetsToolBar) PolicyHelper.findViewByIdRecursive(view, R.id.toolbar);
                        if (insetsToolBar != null) {
                            this.binding = new PreferenceWriter((ConstraintLayout) view, textView, recyclerView, button, constraintLayout, insetsToolBar, 5);
                            setContentView((View) ((ConstraintLayout) view));
                            // Title and list get the same inset flags with 12, while the container
                            // uses a different flag pattern with 4.
                            InsetsUtils.applyInsets((TextView) this.binding.title, true, true, false, false, 12);
                            InsetsUtils.applyInsets((RecyclerView) this.binding.list, true, true, false, false, 12);
                            InsetsUtils.applyInsets((ConstraintLayout) this.binding.container, true, true, false, true, 4);
                            Intent intent = getIntent();
                            // A null intent, null extras or a missing key all leave this null, and
                            // the check below turns each of those cases into an empty list.
                            ArrayList parcelableArrayListExtra = null;
                            if (intent != null) {
                                Bundle extras = intent.getExtras();
                                if (extras != null) {
                                    parcelableArrayListExtra = extras.getParcelableArrayList("badDstResultsExtra");
                                }
                            }
                            if (parcelableArrayListExtra == null) {
                                parcelableArrayListExtra = new ArrayList<>();
                            }
                            this.results = parcelableArrayListExtra;
                            LOG.trace("afterViews, results: {}", PolicyHelper.formatList(parcelableArrayListExtra));
                            ((InsetsToolBar) this.binding.toolbar).setNavigationOnClickListener(new DstErrorsClickListener(this, 0));
                            // getCallingActivity() is null when the screen was not started for a
                            // result, and then the button is hidden (8 is View.GONE).
                            if (getCallingActivity() == null) {
                                ((Button) this.binding.button).setVisibility(8);
                            }

                            ((RecyclerView) this.binding.list).setLayoutManager(new LinearLayoutManager(this));
                            ArrayList dstResultArrayList = this.results;
                            // The adapter's items field points at the same list object as
                            // this.results.
                            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(0);
                            multiTypeAdapter.items = dstResultArrayList;
                            ((RecyclerView) this.binding.list).setAdapter(multiTypeAdapter);
                            ((RecyclerView) this.binding.list).setHasFixedSize(true);
                            ((Button) this.binding.button).setOnClickListener(new DstErrorsClickListener(this, 1));
                            c_2.c().l(DstInstalledEvent.class);
                            return;
                        }
                        id = R.id.toolbar;
                    } else {
                        id = R.id.keysetup_errors_layout;
                    }
                } else {
                    id = R.id.keysetup_errors_button;
                }
            } else {
                id = R.id.keysetup_errors_list;
            }
        } else {
            id = R.id.header_text;
        }

        // The id holds whichever view was found missing first, and its resource name goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((CaltaLioClientApp) getApplicationContext()).activityTracker.onActivityDestroyed(this, getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        // The status is read before super.onResume() so the decision below uses the current stored
        // value.
        VpnStatus status = statusPrefs.getMainStatus();
        LOG.trace("onResume: " + status);
        super.onResume();
        // A null status gives -1; -1, or any mapped case other than 1, 2 or 3, calls finish(), so
        // the screen only stays open for those three cases.
        int i = status == null ? -1 : StatusSwitchMap.$EnumSwitchMapping$0[status.ordinal()];
        if (!(i == 1 || i == 2 || i == 3)) {
            finish();
        }
    }
}
