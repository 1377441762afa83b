/*
 * Drives the key-download step of registration by showing a status panel (icon, message, optional
 * action button, toolbar) for a DownloadState. Once the DST is ready, it unmasks the stored
 * password and launches key installation. onCreate opens three Rx subscriptions, on a
 * RocViewModel's loadingState, on DstDownloadViewModel's resultSubject and on network
 * connectivity. They are kept in fields and disposed in onDestroy. onCreateView must build the
 * binding before onViewCreated or updateView run, because both raise an uninitialized-property
 * error without it. onViewCreated picks among success-and-install, unauthorized, and starting a
 * download. continueInstall either redirects to MainActivity, sends the user to the password page,
 * or fires installLauncher.
 */
package ru.meldator.vipnetandroidclient.ui.roc.v2.loadkeys;

import app.dispatch.PreferenceWriter;

import app.policy.PolicyHelper;

import app.roc.auth.AuthState;
import app.roc.auth.LoginPage;
import app.roc.auth.RocViewModel;

import app.roc.download.DownloadClickListener;
import app.roc.download.DownloadKeysLambda;
import app.roc.download.DownloadState;
import app.roc.download.DstDownloadViewModel;
import app.roc.download.FragmentValueLambda;
import app.roc.download.KeyInstallResultListener;

import app.ui.FragmentViewModelSource;
import app.ui.ProviderFactory;
import app.ui.ViewModelSource;

import app.ui.nav.ActionClickListener;

import app.vpn.AppDirectories;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;
import app.vpn.util.VpnEnumUtils;

import app.core.VpnController;

import app.axml.NetworkMonitor;

import app.async.SwitchDispatcher;

import auth.ui.FragmentBackHandler;

import ui.binding.DownloadKeysBinding;

import com.google.firebase.messaging.A_2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import runtime.Intrinsics;
import R4.Reflection;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import insets.InsetsUtils;

import fragment.BaseRegistrationFragment;
import fragment.ResultContract;
import h0.r_2;

import text.DeviceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.ui.keysetup.InstallKeysActivity;
import ru.meldator.vipnetandroidclient.ui.main.MainActivity;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

public final class DownloadKeysFragment extends BaseRegistrationFragment {
    /**
     * Set in onCreateView; every access elsewhere null-checks it first.
     */
    public DownloadKeysBinding binding;
    /**
     * These subscriptions belong to the fragment's lifetime, not the view's: created in onCreate
     * and disposed and nulled in onDestroy.
     */
    public Disposable stateSubscription;
    public Disposable dstSubscription = null;
    public Disposable authSubscription = null;
    public final PreferenceWriter viewModel;
    /**
     * Unlike viewModel, this one is built from sources that share one lazily resolved owner.
     */
    public final PreferenceWriter keysViewModel;
    public final Logger logger;
    public final r_2 passwordLauncher;
    /**
     * installLauncher is the launcher continueInstall fires; the two launchers differ only in the
     * KeyInstallResultListener index, 0 versus 1.
     */
    public final r_2 installLauncher;

    public DownloadKeysFragment() {
        this.viewModel = new PreferenceWriter(Reflection.getOrCreateKotlinClass(RocViewModel.class), new FragmentValueLambda(this, 0), new FragmentValueLambda(this, 2), new FragmentValueLambda(this, 1));
        // The owner is resolved lazily and shared by the store, factory and extras sources
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderFactory(15, new FragmentValueLambda(this, 3)));
        // LazyThreadSafetyMode.NONE adds no locking, so the owner must be resolved from a single
        // thread; all three sources read the same lazy instance, so the owner is computed at most
        // once.
        this.keysViewModel = new PreferenceWriter(Reflection.getOrCreateKotlinClass(DstDownloadViewModel.class), new ViewModelSource(9, ownerLazy), new FragmentViewModelSource(this, 9, ownerLazy), new ViewModelSource(10, ownerLazy));
        this.logger = LoggerFactory.getLogger(DownloadKeysFragment.class);
        this.passwordLauncher = (r_2) U(new ResultContract(3), new KeyInstallResultListener(this, 0));
        this.installLauncher = (r_2) U(new ResultContract(3), new KeyInstallResultListener(this, 1));
    }

    public final RocViewModel getViewModel() {
        return (RocViewModel) this.viewModel.getValue();
    }

    @Override // fragment.BaseRegistrationFragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // share() lets this chain observe loadingState next to other subscribers; each value
        // passes the lambda-1 filter before lambda 2 consumes it.
        this.authSubscription = getViewModel().loadingState.share().doOnSubscribe(new A_2(5, new DownloadKeysLambda(this, 0))).filter(new A_2(6, new DownloadKeysLambda(this, 1))).subscribe(new A_2(7, new DownloadKeysLambda(this, 2)));
        // Download results arriving on resultSubject are handled by lambda 4.
        this.stateSubscription = getKeysViewModel().resultSubject.share().doOnSubscribe(new A_2(8, new DownloadKeysLambda(this, 3))).subscribe(new A_2(2, new DownloadKeysLambda(this, 4)));
        Observable observeConnectivity = NetworkMonitor.observeConnectivity(requireContext());
        // subscribe() takes no consumer here, so the work happens inside the map step's lambda,
        // after the SwitchDispatcher(14) filter and the fragment's own filter both pass.
        this.dstSubscription = observeConnectivity.filter(new SwitchDispatcher(14)).filter(new A_2(3, new DownloadKeysLambda(this, 5))).map(new A_2(4, new DownloadKeysLambda(this, 6))).subscribe();
    }

    @Override // fragment.BaseRegistrationFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each required child is found recursively and null-checked in turn: status text, status
        // panel, button, image, toolbar. The first missing one throws a NullPointerException
        // naming its resource.
        View view = inflater.inflate(R.layout.fragment_roc_download, container, false);
        int statusTextId = R.id.download_status_text;
        TextView statusText = (TextView) PolicyHelper.findViewByIdRecursive(view, statusTextId);
        if (statusText == null) {
            String resourceName = view.getResources().getResourceName(statusTextId);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        int statusViewId = R.id.download_status_view;
        ConstraintLayout statusView = (ConstraintLayout) PolicyHelper.findViewByIdRecursive(view, statusViewId);
        if (statusView != null) {
            int buttonId = R.id.download_status_view_button;
            Button button = (Button) PolicyHelper.findViewByIdRecursive(view, buttonId);
            if (button != null) {
                int imageId = R.id.download_status_view_image;
                ImageView image = (ImageView) PolicyHelper.findViewByIdRecursive(view, imageId);
                if (image != null) {
                    int toolbarId = R.id.toolbar;
                    InsetsToolBar toolbar = (InsetsToolBar) PolicyHelper.findViewByIdRecursive(view, toolbarId);
                    if (toolbar != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        // Unlike the interrupt screen, this binding keeps all five children, which
                        // updateView later rewrites.
                        this.binding = new DownloadKeysBinding(root, statusText, statusView, button, image, toolbar);
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                    String resourceName2 = view.getResources().getResourceName(toolbarId);
                    throw new NullPointerException("Missing required view with ID: " + resourceName2);
                }
                String resourceName3 = view.getResources().getResourceName(imageId);
                throw new NullPointerException("Missing required view with ID: " + resourceName3);
            }
            String resourceName4 = view.getResources().getResourceName(buttonId);
            throw new NullPointerException("Missing required view with ID: " + resourceName4);
        }
        String resourceName5 = view.getResources().getResourceName(statusViewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName5);
    }

    @Override // fragment.BaseRegistrationFragment
    public final void onDestroy() {
        this.logger.debug("onDestroy DownloadKeysFragment");
        // Each subscription is disposed and its field nulled before super.onDestroy runs.
        InsetsUtils.dispose(this.dstSubscription);
        this.dstSubscription = null;
        InsetsUtils.dispose(this.stateSubscription);
        this.stateSubscription = null;
        InsetsUtils.dispose(this.authSubscription);
        this.authSubscription = null;
        super.onDestroy();
    }

    @Override // fragment.BaseRegistrationFragment
    public final void onResume() {
        super.onResume();
        // The callback is bound to the view lifecycle owner, so it goes away with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new FragmentBackHandler(3, this));
    }

    @Override // fragment.BaseRegistrationFragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DownloadKeysBinding downloadKeysBinding = this.binding;
        if (downloadKeysBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        InsetsUtils.applyInsets(downloadKeysBinding.root, false, false, false, true, 7);
        // Checked first, so a DST already marked ready goes straight to install without looking at
        // the auth state.
        if (getViewModel().getRocPrefs().getDstState() == LoginPage.DST_READY) {
            updateView(DownloadState.DOWNLOAD_SUCCESS);
            continueInstall();
            return;
        }
        // Any auth state other than AUTH_NO_NEEDED stops here with the unauthorized panel and no
        // download.
        if (getViewModel().getAuthState() != AuthState.AUTH_NO_NEEDED) {
            updateView(DownloadState.DOWNLOAD_UNAUTHORIZED);
            return;
        }
        // areEqual is false for both true and null, so a download starts only when loadingState
        // explicitly holds false. Otherwise the panel keeps its layout defaults.
        if (Intrinsics.areEqual(getViewModel().loadingState.getValue(), Boolean.FALSE)) {
            getKeysViewModel().startDownload();
            updateView(DownloadState.DOWNLOADING);
        }
    }

    public final DstDownloadViewModel getKeysViewModel() {
        return (DstDownloadViewModel) this.keysViewModel.getValue();
    }

    public final void continueInstall() {
        // statusPrefs must already be set on the view model, or this throws.
        VpnStatusStore appDirectories = getViewModel().statusPrefs;
        if (appDirectories == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusPrefs");
            throw null;
        }
        VpnStatus status = appDirectories.getMainStatus();
        // Only NO_DST and UNKNOWN proceed. Any other status, for example one meaning keys exist,
        // opens MainActivity and finishes the host activity when one is attached.
        if (status != VpnStatus.NO_DST && status != VpnStatus.UNKNOWN) {
            this.logger.error("DST already installed");
            startActivity(new Intent(requireContext(), (Class<?>) MainActivity.class));
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        DstDownloadViewModel downloadViewModel = getKeysViewModel();
        String dstPassword = downloadViewModel.getRocPrefs().getDstPassword();
        Intrinsics.checkNotNullExpressionValue(dstPassword, "getDstPassword(...)");
        // With no saved password, the current destination is popped before navigating to
        // password_layout. The RocViewModel's statusText is then set to the node name for the
        // password page.
        if (dstPassword.length() == 0) {
            DeviceUtils.findNavController(this).popBackStack();
            DeviceUtils.findNavController(this).navigate(R.id.password_layout);
            getViewModel().setViewState(LoginPage.PAGE_PASSWORD);
            RocViewModel rocViewModel = getViewModel();
            String nodeName = getKeysViewModel().getRocPrefs().getNodeName();
            Intrinsics.checkNotNullExpressionValue(nodeName, "getNodeName(...)");
            rocViewModel.statusText = nodeName;
            return;
        }
        // The stored value is deserialized into a string array and unmasked by the core before
        // reaching the controller; core and controller must both be initialized, or this throws.
        String encodedPassword = downloadViewModel.getRocPrefs().getDstPassword();
        String[] keys = Utils.deserializeStringArray(encodedPassword);
        VpnCore vpnCore = downloadViewModel.core;
        if (vpnCore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("core");
            throw null;
        }
        String deserializedPassword = vpnCore.unmaskData(keys);
        VpnController vpnController = downloadViewModel.controller;
        if (vpnController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        vpnController.setPassword(deserializedPassword);
        // Marked before launching so the view model knows an install is in flight when the result
        // comes back to the install listener.
        getKeysViewModel().installing = true;
        Logger logger = InstallKeysActivity.LOG;
        Context context = requireContext();
        AppDirectories workspace = getViewModel().workspace;
        if (workspace == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workspace");
            throw null;
        }
        // The install intent points at the workspace's temporary DST path, so workspace must be
        // set on the RocViewModel.
        Intent intent = app.intents.KeyIntents.installKeys(context, workspace.getTempDstPath());
        this.installLauncher.launch(intent);
    }

    public final void updateView(DownloadState state) {
        // Rewrites every part of the panel from the state's fields, so calling it twice with the
        // same state leaves the same view.
        String message = VpnEnumUtils.concatStrings("updateView: ", state.name());
        this.logger.debug(message);
        getKeysViewModel();
        DownloadKeysBinding downloadKeysBinding = this.binding;
        if (downloadKeysBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The icon is set invisible (4), given the state's drawable, then made visible (0), so it
        // appears with the new image just before animateAppearance runs.
        downloadKeysBinding.icon.setVisibility(4);
        DownloadKeysBinding downloadKeysBinding2 = this.binding;
        if (downloadKeysBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable drawable = requireContext().getDrawable(state.iconRes);
        downloadKeysBinding2.icon.setImageDrawable(drawable);
        DownloadKeysBinding downloadKeysBinding3 = this.binding;
        if (downloadKeysBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        downloadKeysBinding3.icon.setVisibility(0);
        DownloadKeysBinding downloadKeysBinding4 = this.binding;
        if (downloadKeysBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        InsetsUtils.animateAppearance(downloadKeysBinding4.icon);
        int resId = state.textResId;
        // A textResId of 0 or below clears the message instead of leaving the previous state's
        // text.
        if (resId > 0) {
            DownloadKeysBinding downloadKeysBinding5 = this.binding;
            if (downloadKeysBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            downloadKeysBinding5.message.setText(resId);
        } else {
            DownloadKeysBinding downloadKeysBinding6 = this.binding;
            if (downloadKeysBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            downloadKeysBinding6.message.setText("");
        }
        DownloadKeysBinding downloadKeysBinding7 = this.binding;
        if (downloadKeysBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // hasAction chooses between VISIBLE (0) and GONE (8), so a hidden action takes no space.
        downloadKeysBinding7.action.setVisibility(state.hasAction ? 0 : 8);
        resId = state.actionResId;
        // With a positive actionResId the button gets its label and DownloadClickListener 0.
        // Otherwise its text is emptied and ActionClickListener(1) replaces the old listener, even
        // when hasAction keeps it shown.
        if (resId > 0) {
            DownloadKeysBinding downloadKeysBinding8 = this.binding;
            if (downloadKeysBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            downloadKeysBinding8.action.setText(resId);
            DownloadKeysBinding downloadKeysBinding9 = this.binding;
            if (downloadKeysBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            downloadKeysBinding9.action.setOnClickListener(new DownloadClickListener(this, 0));
        } else {
            DownloadKeysBinding downloadKeysBinding10 = this.binding;
            if (downloadKeysBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            downloadKeysBinding10.action.setText("");
            DownloadKeysBinding downloadKeysBinding11 = this.binding;
            if (downloadKeysBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            downloadKeysBinding11.action.setOnClickListener(new ActionClickListener(1));
        }
        DownloadKeysBinding downloadKeysBinding12 = this.binding;
        if (downloadKeysBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The toolbar always gets the back arrow and DownloadClickListener 1, whatever the state.
        downloadKeysBinding12.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        DownloadKeysBinding downloadKeysBinding13 = this.binding;
        if (downloadKeysBinding13 != null) {
            downloadKeysBinding13.toolbar.setNavigationOnClickListener(new DownloadClickListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
