/*
 * Shows the loaded VPN profile's details and connection state, offers a menu of profile actions,
 * and drives key removal and password prompts. C, given the host context, takes every collaborator
 * from the shared app component. F checks each required view and builds the binding, which R then
 * fills from the profile manager's profile, the status store's preferences and, for key system 5,
 * two calls to the core's KSM client. N subscribes to the status stream and M disposes that
 * subscription, so status items arrive only between those two calls. L sends menu items to
 * fragment transactions, the password-change dialog or flow, or a node-info command, and
 * ConfirmDialogFragment starts key removal on a new thread.
 */
package app.ui2;

import B1.y_2;

import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;

import app.core.AppInitializer;
import app.core.VpnController;
import app.core.VpnControllerProvider;

import app.axml.AuthorizationPolicy;
import app.binding.DatabaseHolder;
import di.AppComponent;
import app.ui.common.NegativeClickAction;
import app.dispatch2.PasswordChangeDialog;
import intents.PasswordIntents;
import app.proto.TimestampMessage;
import app.alvovex.AlvoVexFragment;
import app.subscription.SubscriptionInfoFragment;
import app.util.StringUtils;
import app.ui.deferred.BaseDeferredFragment;
import app.ui.deferred.PersistentValue;
import insets.InsetsUtils;
import app.version.library.AppHolder;

import eldatra.LambdaDispatcher;
import app.async.SwitchDispatcher;
import app.status2.TaskCallbackAdapter;

import ru.valtavo.app.AppServiceFactory;

import h0.K_2;
import androidx.fragment.app.FragmentManager;
import h0.r_2;

import p3.K1_2;

import caltalio.service.VpnCoreClient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;
import ru.meldator.vipnetandroidclient.core.ProfileInformation;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.profile.ProfileActivity;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;
import profileinfo.ProfileContract;

public final class ProfileInfoFragment extends BaseDeferredFragment {
    /**
     * Holds one entry, built in the static block; N passes index 0 as the property key when
     * reading isDeletingKeysState.
     */
    public static final kotlin.reflect.KProperty[] PROPERTIES;
    public static final Logger logger;

    /**
     * Starts true from the constructor and is recomputed in R from whether the profile manager
     * holds a profile; L uses it to choose between the node-info command and the N/A toast.
     */
    public boolean hasProfile;
    /**
     * The action_iplir item, which E makes visible only in debug mode.
     */
    public MenuItem diagnosticsItem;
    public AuthorizationPolicy dataSource;
    public VpnCore core;
    public VpnStatusStore statusPrefs;
    public AppDirectories workspace;
    public FeatureFlags featuresPrefs;
    public VpnController profileHolder;
    /**
     * Set as soon as L creates the password-change dialog; while it is non-null, further
     * change_psw taps in the READY status only log a trace.
     */
    public PasswordChangeDialog timeoutDialog;
    public boolean isDialogShown;
    /**
     * Assigned in R only when a profile exists; L reads its point id for the node-info command.
     */
    public ProfileInformation profileInfo;
    /**
     * Opened in N and disposed and cleared in M, so each resume owns one status subscription.
     */
    public io.reactivex.disposables.Disposable subscription;
    /**
     * Built in F only after every required view is found; R and the click handlers read their
     * views from it.
     */
    public VpnControllerProvider binding;
    /**
     * Backs the isDeletingKeys property and is false by default; N reads it through PROPERTIES[0].
     */
    public final PersistentValue isDeletingKeysState = persistentValue(Boolean.FALSE);
    /**
     * Created once per instance from K_2 kind 3 and TaskCallbackAdapter kind 17 bound to this
     * fragment; requestPassword hands its password intent to it.
     */
    public final r_2 passwordLauncher = (r_2) U(new K_2(3), new TaskCallbackAdapter(17, this));

    static {
        // Metadata of the delegated isDeletingKeys property
        R4.k_2 isDeletingKeysProperty = new R4.k_2(ProfileInfoFragment.class, "isDeletingKeys", "isDeletingKeys()Z");
        // The order here must match the index N reads, which is 0 for isDeletingKeys.
        PROPERTIES = new kotlin.reflect.KProperty[]{isDeletingKeysProperty};
        logger = LoggerFactory.getLogger(ProfileInfoFragment.class);
    }

    public ProfileInfoFragment() {
        hasProfile = true;
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        // The host must implement ProfileContract, because menu handling later casts the host to
        // it; any other host fails here on attach.
        if (!(context instanceof ProfileContract)) {
            String hostName = context.getClass().getName();
            String requiredName = ProfileContract.class.getName();
            throw new IllegalStateException((hostName + " must implement " + requiredName).toString());
        }
        // Each collaborator is stored here, before E, F, L, N or R reads it: statusPrefs feeds L,
        // N and R, featuresPrefs feeds E, and core and workspace feed the key-system-5 lookup in
        // R.
        AppComponent component = AppHolder.getSharedStore().component;
        l4.n_2.f(component.appContext());
        this.statusPrefs = component.statusPrefs();
        this.featuresPrefs = component.featuresPrefs();
        this.core = component.core();
        this.workspace = component.workspace();
        VpnController profileGateway = component.profileHolder();
        l4.n_2.f(profileGateway);
        this.profileHolder = profileGateway;
        l4.n_2.f(component.appUpdateManager());
        // The provider's value is cast to AuthorizationPolicy, so a value of another type makes
        // this method throw ClassCastException.
        AuthorizationPolicy authorizationPolicy = (AuthorizationPolicy) component.dataSourceProvider.get();
        l4.n_2.f(authorizationPolicy);
        this.dataSource = authorizationPolicy;
    }

    @Override
    public final void E(Menu menu, MenuInflater inflater) {
        // The menu is inflated on every call, so the visibility of both items below is recomputed
        // from current settings each time.
        inflater.inflate(R.menu.profile_actions, menu);
        menu.findItem(R.id.action_environment);
        this.diagnosticsItem = menu.findItem(R.id.action_iplir);
        MenuItem changePswItem = menu.findItem(R.id.change_psw);
        this.diagnosticsItem.setVisible(this.featuresPrefs.isDebugMode());
        ProfileInformation info = AppInitializer.getProfileManager().profile;
        // A missing profile counts as version 0, so the item shows only for a loaded profile on
        // key system 5; version 4, or no profile, hides it.
        changePswItem.setVisible((info == null ? 0 : info.getKeySystemVersion()) == 5);
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false; it is later cast to FrameLayout and
        // returned through the binding.
        View view = inflater.inflate(R.layout.fragment_profile_info, container, false);
        int id;
        // Each id is written to id before its lookup, so a null lookup breaks out with id naming
        // the missing view, and the code after the block throws NullPointerException with that
        // resource name.
        missingId: {
            id = R.id.no_profile_layout;
            ConstraintLayout noProfileLayout = (ConstraintLayout) F5.a_2.i(view, id);
            if (noProfileLayout == null) {
                break missingId;
            }
            id = R.id.point_name;
            TextView pointName = (TextView) F5.a_2.i(view, id);
            if (pointName == null) {
                break missingId;
            }
            id = R.id.profile_details;
            View detailsView = F5.a_2.i(view, id);
            if (detailsView == null) {
                break missingId;
            }

            // Views of the included details layout; a missing one is reported against that layout
            DatabaseHolder details = null;
            int detailsId;
            // Views inside profile_details follow the same scheme: detailsId holds the id being
            // looked up, and details stays null when any of them is absent.
            detailsMissingId: {
                detailsId = R.id.apps_icon;
                // Icons, labels and the guideline are checked only for presence and are not kept;
                // only the views that R writes to or toggles go into DatabaseHolder.
                if ((ImageView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.apps_label;
                if ((TextView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.apps_value;
                TextView appsValue = (TextView) F5.a_2.i(detailsView, detailsId);
                if (appsValue == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.key_expire_icon;
                ImageView keyExpireIcon = (ImageView) F5.a_2.i(detailsView, detailsId);
                if (keyExpireIcon == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.key_expire_label;
                TextView keyExpireLabel = (TextView) F5.a_2.i(detailsView, detailsId);
                if (keyExpireLabel == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.key_expire_value;
                TextView keyExpireValue = (TextView) F5.a_2.i(detailsView, detailsId);
                if (keyExpireValue == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.dst_creation_group;
                Group dstCreationGroup = (Group) F5.a_2.i(detailsView, detailsId);
                if (dstCreationGroup == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.dst_creation_icon;
                if ((ImageView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.dst_creation_label;
                if ((TextView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.dst_creation_value;
                TextView dstCreationValue = (TextView) F5.a_2.i(detailsView, detailsId);
                if (dstCreationValue == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.point_id_icon;
                if ((ImageView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.point_id_label;
                if ((TextView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.point_id_value;
                TextView pointIdValue = (TextView) F5.a_2.i(detailsView, detailsId);
                if (pointIdValue == null) {
                    break detailsMissingId;
                }
                // profile_details itself must be a ScrollView; any other type throws
                // ClassCastException here, not the missing-view error.
                ScrollView scrollView = (ScrollView) detailsView;
                detailsId = R.id.last_update_group;
                Group lastUpdateGroup = (Group) F5.a_2.i(detailsView, detailsId);
                if (lastUpdateGroup == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.last_update_icon;
                if ((ImageView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.last_update_label;
                if ((TextView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.last_update_value;
                TextView lastUpdateValue = (TextView) F5.a_2.i(detailsView, detailsId);
                if (lastUpdateValue == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.license_icon;
                if ((ImageView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.license_label;
                if ((TextView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.license_value;
                TextView licenseValue = (TextView) F5.a_2.i(detailsView, detailsId);
                if (licenseValue == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.network_icon;
                if ((ImageView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.network_label;
                if ((TextView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.network_value;
                TextView networkValue = (TextView) F5.a_2.i(detailsView, detailsId);
                if (networkValue == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.privilege_icon;
                if ((ImageView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.privilege_label;
                if ((TextView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.privilege_value;
                TextView privilegeValue = (TextView) F5.a_2.i(detailsView, detailsId);
                if (privilegeValue == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.user_group;
                Group userGroup = (Group) F5.a_2.i(detailsView, detailsId);
                if (userGroup == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.user_icon;
                if ((ImageView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.user_label;
                if ((TextView) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.user_value;
                TextView userValue = (TextView) F5.a_2.i(detailsView, detailsId);
                if (userValue == null) {
                    break detailsMissingId;
                }
                detailsId = R.id.guideline;
                if ((Guideline) F5.a_2.i(detailsView, detailsId) == null) {
                    break detailsMissingId;
                }
                // Reached only when all 31 lookups inside profile_details succeed; 15 references,
                // the ScrollView among them, go into the holder.
                details = new DatabaseHolder(appsValue, keyExpireIcon, keyExpireLabel, keyExpireValue,
                        dstCreationGroup, dstCreationValue, pointIdValue, scrollView, lastUpdateGroup,
                        lastUpdateValue, licenseValue, networkValue, privilegeValue, userGroup,
                        userValue);
            }
            // A missing inner view is reported through profile_details' resources with the id that
            // failed, so a missing user_value puts that id's resource name in the message.
            if (details == null) {
                String resourceName = detailsView.getResources().getResourceName(detailsId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            id = R.id.profile_layout;
            ConstraintLayout profileLayout = (ConstraintLayout) F5.a_2.i(view, id);
            if (profileLayout == null) {
                break missingId;
            }
            id = R.id.status_image;
            ImageView statusImage = (ImageView) F5.a_2.i(view, id);
            if (statusImage == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = (TextView) F5.a_2.i(view, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.overlay_layout;
            FrameLayout overlayLayout = (FrameLayout) F5.a_2.i(view, id);
            if (overlayLayout == null) {
                break missingId;
            }
            id = R.id.connect_button;
            MaterialButton connectButton = (MaterialButton) F5.a_2.i(view, id);
            if (connectButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            InsetsToolBar toolbar = (InsetsToolBar) F5.a_2.i(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.bottom_space;
            // bottom_space must exist but is not passed to the binding.
            if (F5.a_2.i(view, id) == null) {
                break missingId;
            }
            // The inflated root must be a FrameLayout for this cast to hold.
            this.binding = new VpnControllerProvider((FrameLayout) view, noProfileLayout, pointName, details,
                    profileLayout, statusImage, statusText, overlayLayout, connectButton, toolbar);
            a0();
            FrameLayout root = (FrameLayout) this.binding.b;
            return root;
        }
        // Reached only by a break from missingId; id still holds the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void I() {
        super.I();
        CaltaLioClientApp.c(this.m()).a(this, ProfileInfoFragment.class.getSimpleName());
    }

    @Override
    public final boolean L(MenuItem item) {
        // C rejects hosts without ProfileContract, so this cast holds; several branches below also
        // cast the host to ProfileActivity, which throws ClassCastException for any other
        // ProfileContract host.
        ProfileContract host = (ProfileContract) this.V();
        switch (item.getItemId()) {
            // action_sub, action_environment and action_alg all run the same h0.a_2 sequence with
            // R.id.container on the host's t() result; they differ only in the fragment they
            // place.
            case R.id.action_sub: {
                k.i activity = (ProfileActivity) host;
                SubscriptionInfoFragment fragment = new SubscriptionInfoFragment();
                FragmentManager fragmentManager = activity.t();
                h0.a_2 transaction = new h0.a_2(fragmentManager);
                transaction.l(R.id.container, fragment, null);
                transaction.c(null);
                transaction.f();
                break;
            }
            case R.id.change_psw:
                // The informational dialog appears only in the READY main status; in any other
                // status the change-password activity is started directly and the host is
                // finished, which leaves this screen.
                if (this.getStatusPrefs().getMainStatus() == VpnStatus.READY) {
                    if (this.timeoutDialog == null) {
                        logger.debug("Showing timeout info dialog");
                        String info = this.q().getString(R.string.change_psw_info);
                        PasswordChangeDialog changePswDialog = new PasswordChangeDialog(info);
                        changePswDialog.presenter = this;
                        changePswDialog.Z(new Bundle());
                        this.timeoutDialog = changePswDialog;
                        // The dialog is shown under the tag change_psw_dialog, and presenter was
                        // set above so that it refers back to this fragment.
                        changePswDialog.k0(this.V().t(), "change_psw_dialog");
                        break;
                    }
                    logger.trace("Change Psw info dialog is already shown");
                    break;
                }
                Context context = this.V();
                context.startActivity(AppServiceFactory.createChangePasswordIntent(this.W()));
                this.V().finish();
                break;
            case R.id.action_iplir:
                // With a profile, the point id becomes the command argument: point id ABC gives
                // "-s ipsettings --node-info ABC", passed as a one-element array.
                if (this.hasProfile) {
                    String pointId = this.profileInfo.getPointId();
                    ProfileActivity profileActivity = (ProfileActivity) host;
                    StringUtils.executeIplirCommand(profileActivity, new String[]{"-s ipsettings --node-info " + pointId});
                    break;
                }

                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.k(), "N/A", 0).show();
                break;
            case R.id.action_environment: {
                k.i activity = (ProfileActivity) host;
                EnvironmentCheckFragment fragment = new EnvironmentCheckFragment();
                FragmentManager fragmentManager = activity.t();
                h0.a_2 transaction = new h0.a_2(fragmentManager);
                transaction.l(R.id.container, fragment, null);
                transaction.c(null);
                transaction.f();
                break;
            }
            case R.id.action_alg: {
                h0.a_2 transaction = new h0.a_2(((ProfileActivity) host).t());
                transaction.l(R.id.container, new AlvoVexFragment(), null);
                transaction.c(null);
                transaction.f();
                break;
            }
            default:
                break;
        }

        // Every item is reported as handled, ids not matched above included.
        return true;
    }

    @Override
    public final void M() {
        super.M();
        // This pairs with the subscribe in N; without it, each resume would add another live
        // status subscription.
        InsetsUtils.dispose(this.subscription);
        this.subscription = null;
    }

    @Override
    public final void N() {
        logger.trace("onResume " + Utils.getClassNameAndHashCode(this));
        super.N();
        kotlin.reflect.KProperty property = PROPERTIES[0];
        // When the stored flag is true, the same RunnableDispatcher kind 0 that
        // ConfirmDialogFragment posts before key removal is posted again, so the deleting state is
        // shown again after the fragment resumes.
        if ((Boolean) this.isDeletingKeysState.getValue(property)) {
            this.V().runOnUiThread(new RunnableDispatcher(this, 0));
        }

        // Status items are observed on A4.f_2.b and go through TaskCallbackAdapter kind 18 to
        // LambdaDispatcher kind 22; errors go to SwitchDispatcher kind 1.
        io.reactivex.Observable statusUpdates = this.getStatusPrefs().statusStream().observeOn(A4.f_2.b);
        LambdaDispatcher onStatus = new LambdaDispatcher(22, this);
        // The returned Disposable is kept so that M can end this subscription.
        this.subscription = statusUpdates.subscribe(new TaskCallbackAdapter(18, onStatus), new SwitchDispatcher(1));
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        InsetsUtils.applyInsets((ConstraintLayout) this.binding.f, true, true, false, true, 4);
        ((MaterialButton) this.binding.j).setOnClickListener(new ClickDispatcher(this, 0));
        this.V().runOnUiThread(new RunnableDispatcher(this, 1));
        k.i activity = this.V();
        activity.B((InsetsToolBar) this.binding.k);
        ((InsetsToolBar) this.binding.k).setNavigationOnClickListener(new ClickDispatcher(this, 1));
        ((ScrollView) ((DatabaseHolder) this.binding.e).scrollView).setVisibility(4);
        ((ConstraintLayout) this.binding.c).setVisibility(4);
        Locale locale = this.q().getConfiguration().locale;
        // Both formats use style 2, DateFormat.MEDIUM, in the resources' configured locale; only
        // the last update row uses the date-time format.
        DateFormat dateFormat = DateFormat.getDateInstance(2, locale);
        DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(2, 2, locale);
        ProfileInformation info = AppInitializer.getProfileManager().profile;
        // Recomputed on every call, so L sees whether a profile existed when the view was last set
        // up; the details scroll view becomes visible (0) only when one did.
        this.hasProfile = info != null;
        ((ScrollView) ((DatabaseHolder) this.binding.e).scrollView).setVisibility(this.hasProfile ? 0 : 4);
        boolean showProfile = this.hasProfile;
        VpnStatus status = this.getStatusPrefs().getMainStatus();
        // With a profile, the ConstraintLayout in binding.c is removed with GONE (8); without one
        // it is shown with VISIBLE (0), and its image and text depend on the main status.
        if (showProfile) {
            ((ConstraintLayout) this.binding.c).setVisibility(8);
        } else {
            // An active status pairs ic_vpn_on with the offline-to-online text; any other status
            // pairs ic_vpn_off with the connect text.
            if (VpnStatus.isActive(status)) {
                ((ImageView) this.binding.g).setImageResource(R.drawable.ic_vpn_on);
                ((TextView) this.binding.h).setText(R.string.from_offline_mode_to_online);
            } else {
                ((ImageView) this.binding.g).setImageResource(R.drawable.ic_vpn_off);
                ((TextView) this.binding.h).setText(R.string.connect);
            }
            ((ConstraintLayout) this.binding.c).setVisibility(0);
        }

        if (this.hasProfile) {
            // profileInfo keeps this profile for L; the point id row then appends the key system
            // version, so id ABC on version 5 reads "ABC (KS5)".
            this.profileInfo = info;
            ((TextView) this.binding.d).setText(info.getPointName());
            ((TextView) ((DatabaseHolder) this.binding.e).pointIdValue)
                    .setText(info.getPointId() + " (KS" + info.getKeySystemVersion() + ')');
            Date licenseExpireAt = info.getLicenseExpireAt();
            // A null expiry shows the license as not limited; otherwise the expiry is shown as a
            // medium date.
            if (licenseExpireAt == null) {
                ((TextView) ((DatabaseHolder) this.binding.e).licenseValue).setText(R.string.license_is_not_limited);
            } else {
                String licenseDate = dateFormat.format(licenseExpireAt);
                ((TextView) ((DatabaseHolder) this.binding.e).licenseValue).setText(licenseDate);
            }

            // The value is read from the status store's preferences and handed to Date as
            // milliseconds; 0, which is also the default when the key is absent, leaves the
            // group's visibility untouched.
            long dstCreationTime = this.getStatusPrefs().prefs.getLong("dstCreationTime", 0L);
            if (dstCreationTime != 0L) {
                String dstCreationDate = dateFormat.format(new Date(dstCreationTime));
                ((TextView) ((DatabaseHolder) this.binding.e).dstCreationValue).setText(dstCreationDate);
                ((Group) ((DatabaseHolder) this.binding.e).dstCreationGroup).setVisibility(0);
            }

            // Unlike the other dates, the last update is shown with both date and time, and its
            // group is made visible only when the date is non-null.
            Date lastUpdate = info.getLastUpdate();
            if (lastUpdate != null) {
                String lastUpdateText = dateTimeFormat.format(lastUpdate);
                ((TextView) ((DatabaseHolder) this.binding.e).lastUpdateValue).setText(lastUpdateText);
                ((Group) ((DatabaseHolder) this.binding.e).lastUpdateGroup).setVisibility(0);
            }

            String userName = info.getUserName();
            // A null or empty user name leaves the user group as it was; the network row after it
            // reads name then number in parentheses, so Office and 12 give "Office (12)".
            if (userName != null && userName.length() > 0) {
                ((TextView) ((DatabaseHolder) this.binding.e).userValue).setText(userName);
                ((Group) ((DatabaseHolder) this.binding.e).userGroup).setVisibility(0);
            }

            ((TextView) ((DatabaseHolder) this.binding.e).networkValue)
                    .setText(String.format("%s (%s)", info.getNetworkName(), info.getNetworkNumber()));

            // Task ids are shown by their application names where one is known
            StringBuilder appNames = new StringBuilder();
            // Each task id is looked up in ErrorCodeMap.CODE_TO_RES_ID; a missing entry is logged
            // as an error and the raw id is shown, and a found resource replaces the id only when
            // the string it resolves to is non-null.
            List<String> taskIds = info.getTaskIds();
            for (String taskId : taskIds) {
                String appName = taskId;
                Integer nameRes = (Integer) ErrorCodeMap.CODE_TO_RES_ID.get(taskId);
                if (nameRes == null) {
                    ErrorCodeMap.LOG.error("Not found app name for id {}", taskId);
                }

                if (nameRes != null) {
                    String resolvedName = this.r(nameRes.intValue());
                    if (resolvedName != null) {
                        appName = resolvedName;
                    }
                }

                // The separator goes before every name but the first, so ids A, known as Alpha,
                // and B, unknown, give "Alpha\nB" with no trailing newline.
                if (appNames.length() > 0) {
                    appNames.append('\n');
                }
                appNames.append(appName);
            }

            ((TextView) ((DatabaseHolder) this.binding.e).appsValue)
                    .setText(appNames);

            TextView privilegeText = (TextView) ((DatabaseHolder) this.binding.e).privilegeValue;
            PrivilegeLevel privilegeLevel = info.getPrivilegeLevel();
            PrivilegeLabel privilegeLabel;
            // A null privilege level throws NullPointerException at this switch; any constant not
            // listed maps to UNDEFINED.
            switch (privilegeLevel) {
                case MIN:
                    privilegeLabel = PrivilegeLabel.MIN;
                    break;
                case MEDIUM:
                    privilegeLabel = PrivilegeLabel.MEDIUM;
                    break;
                case MAXIMUM:
                    privilegeLabel = PrivilegeLabel.MAXIMUM;
                    break;
                case SPECIAL:
                    privilegeLabel = PrivilegeLabel.SPECIAL;
                    break;
                default:
                    privilegeLabel = PrivilegeLabel.UNDEFINED;
                    break;
            }

            privilegeText.setText(privilegeLabel.label);

            // The version is taken from the workspace provider, not from the profile, and only
            // version 5 gets the key expiry rows.
            if (this.workspace.provider.getKeySystemVersion() == 5) {
                // The key date is queried and shown only when the first KSM call answers with more than one
                VpnCoreClient ksm = this.core.getKsm();
                K1_2 emptyRequest = K1_2.f;
                byte[] request = emptyRequest.c().a().w();
                // Both calls send the serialized empty K1_2 request with first argument 2, and
                // second argument 13 here and 14 below; a null response is read as 0.
                byte[] response = ksm.core.vpnCorePbCall(2, 13, request);
                long result = response == null ? 0L : ((TimestampMessage) TimestampMessage.PARSER.d(response, p3.d_2.a)).timestamp;
                // A result of 0 or 1 skips the second call, and the key rows keep their
                // visibility.
                if (result > 1L) {
                    ksm = this.core.getKsm();
                    request = emptyRequest.c().a().w();
                    response = ksm.core.vpnCorePbCall(2, 14, request);
                    // The timestamp is in seconds and is multiplied by 1000 for Date, so 60
                    // becomes 60000 ms; a null response here gives 0, which formats as the epoch's
                    // date.
                    long keyTime = response == null ? 0L : ((TimestampMessage) TimestampMessage.PARSER.d(response, p3.d_2.a)).timestamp;
                    String keyDate = dateFormat.format(new Date(keyTime * 1000L));
                    ((TextView) ((DatabaseHolder) this.binding.e).keyExpireValue).setVisibility(0);
                    ((ImageView) ((DatabaseHolder) this.binding.e).keyExpireIcon).setVisibility(0);
                    ((TextView) ((DatabaseHolder) this.binding.e).keyExpireLabel).setVisibility(0);
                    ((TextView) ((DatabaseHolder) this.binding.e).keyExpireValue).setText(keyDate);
                }
            }
        }
    }

    public final VpnStatusStore getStatusPrefs() {
        return this.statusPrefs;
    }

    /**
     * A profile must be loaded, because the title is built from its point name and a null profile
     * throws NullPointerException; the title resource is a format string that takes the point
     * name, and error goes into the intent alongside it.
     */
    public final void requestPassword(String error) {
        logger.trace("Request password for start, err=" + error);
        ProfileInformation info = AppInitializer.getProfileManager().profile;
        String titleFormat = this.r(R.string.password_request_title);
        String title = String.format(titleFormat, info.getPointName());
        Intent intent = PasswordIntents.createPasswordIntent(this.V(), error, title);
        // The intent is launched through passwordLauncher, which was created with the fragment.
        this.passwordLauncher.a(intent);
    }

    /**
     * Asks for confirmation before key removal: OK starts it, and cancel uses NegativeClickAction
     * kind 3.
     */
    public static final class ConfirmDialogFragment extends h0.q_2 {
        @Override
        public final Dialog g0(Bundle savedInstanceState) {
            y_2 builder = new y_2(this.V());
            builder.f(R.string.warning);
            // The fragment in R.id.container must be a ProfileInfoFragment, or the cast in this
            // handler throws ClassCastException; the runnable is queued before the removal thread
            // starts.
            builder.h(R.string.ok, (dialog, which) -> {
                // The profile screen shows its deleting state until the status that ends the
                // removal (LambdaDispatcher kind 22).
                this.V().runOnUiThread(new RunnableDispatcher((ProfileInfoFragment) this.p().findFragmentById(R.id.container), 0));
                // The removal waits for the service, so it runs off the main thread.
                new Thread(AppHolder.getSharedStore().component.profileHolder()::removeKeys).start();
            });
            builder.g(R.string.cancel, new NegativeClickAction(3));
            return builder.a();
        }
    }
}
