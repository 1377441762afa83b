package profiles;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.P_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.policies.DispatchingLambda;
import app.status2.TaskCallbackAdapter;
import app.version.library.AppHolder;
import app.vpn.FeatureFlags;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import eldatra.AdkObserverAdapter;

import kotlin.jvm.functions.Function0;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;

/**
 * Profiles screen: the stored profiles as a list. Tapping a profile binds it (a MIN-privilege
 * profile asks for its password first, the result comes back to removeProfile), the bound
 * profile's actions sheet unbinds it; the list is
 * read again each time the screen resumes, and the activity closes once it is empty.
 */
public final class ProfilesFragment extends h0.y_2 {
    public static final Logger logger = LoggerFactory.getLogger(ProfilesFragment.class);
    public static final Logger LOG = logger;
    public FeatureFlags featurePrefs;
    public ConfirmationDialog confirmationDialog;
    public ProfilesViewModel viewModel;
    public RecyclerView recyclerView;
    public final h0.r_2 passwordLauncher = U(new h0.K_2(3), new TaskCallbackAdapter(19, this));

    public final ProfilesViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ProfilesViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featurePrefs = AppHolder.getSharedStore().component.featuresPrefs();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_profiles, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new ProfileAdapter(new AppHolder(0, this), getViewModel()));
        return recyclerView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DispatchingLambda onProfiles = new DispatchingLambda(1, this, ProfilesFragment.class, "onProfilesChanged", "onProfilesChanged(Ljava/util/List;)V", 0, 5);
        getViewModel().profiles.e(s(), new AdkObserverAdapter(3, onProfiles));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refresh();
    }

    /** Reads the stored profiles again (core call 1/2 after the refresher has run). */
    public final void refresh() {
        ProfilesViewModel model = getViewModel();
        a5.v_2.m(P_2.g(model), null, null, new UpdateProfilesContinuation(model, null), 3);
    }

    /** Called before a tapped profile is switched to, whichever path follows. */
    public final void prepareProfileChange() {
        logger.trace("Profile change requested");
    }

    /** Binds the profile (core call 1/3), then republishes the list. */
    public final void switchProfile(String profileId) {
        logger.info("Switch to profile {}", profileId);
        ProfilesViewModel model = getViewModel();
        a5.v_2.m(P_2.g(model), null, null, new BindProfileContinuation(profileId, model, null), 3);
    }

    /** Unbinds the bound profile (core call 1/4), then republishes the list. */
    public final void unbindProfile() {
        ProfilesViewModel model = getViewModel();
        a5.v_2.m(P_2.g(model), null, null, new UnbindProfileContinuation(model, null), 3);
    }

    /** The password screen accepted the profile's password: the profile (its id) is bound. */
    public final void removeProfile(String profileId) {
        switchProfile(profileId);
    }

    /**
     * Asks whether to switch profiles; each button runs its action, and either one ends the
     * dialog's turn so that another can be shown.
     */
    public static final class ConfirmationDialog extends h0.q_2 {
        public final String message;
        public final String positiveText;
        public final String negativeText;
        public final Function0 onConfirm;
        public final Function0 onCancel;

        /**
         * A no-argument constructor lets the framework recreate the dialog (rotation, restored
         * process). It gives no actions, so the recreated dialog closes in D.
         */
        public ConfirmationDialog() {
            this(null, null, null, null, null);
        }

        public ConfirmationDialog(String message, String positiveText, String negativeText, Function0 onConfirm, Function0 onCancel) {
            this.message = message;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onConfirm = onConfirm;
            this.onCancel = onCancel;
        }

        /** A dialog recreated without its actions closes; tapping the profile asks again. */
        @Override
        public final void D(Bundle savedInstanceState) {
            if (onConfirm == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            setCancelable(false);
            return new MaterialAlertDialogBuilder(requireContext())
                    .setMessage(message)
                    .setPositiveButton(positiveText, (dialog, which) -> onConfirm.invoke())
                    .setNegativeButton(negativeText, (dialog, which) -> onCancel.invoke())
                    .create();
        }
    }
}
