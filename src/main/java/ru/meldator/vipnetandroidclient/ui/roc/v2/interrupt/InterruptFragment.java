/*
 * Presents an interrupt screen in the registration flow and keeps a RocViewModel's loadingState
 * true for as long as the fragment exists. onCreateView inflates fragment_interrupt, checks that
 * the required child views are present, builds the CacheStore binding and pushes true into
 * loadingState. onDestroy pushes false back. onViewCreated reads the binding that onCreateView
 * built, so it raises an uninitialized-property error if onCreateView did not finish. It then
 * applies insets, registers a back handler tied to the view lifecycle, wires the two buttons and
 * sets the view model's active flag.
 */
package ru.meldator.vipnetandroidclient.ui.roc.v2.interrupt;

import app.dispatch.PreferenceWriter;

import app.policy.PolicyHelper;

import runtime.Intrinsics;
import kotlin.reflect.KClass;
import R4.Reflection;

import store.CacheStore;

import app.roc.auth.RocViewModel;

import app.ui.interrupt.InterruptArgumentGetter;
import app.ui.interrupt.InterruptClickListener;

import auth.ui.FragmentBackHandler;

import insets.InsetsUtils;

import fragment.BaseRegistrationFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

public final class InterruptFragment extends BaseRegistrationFragment {
    /**
     * Assigned only in onCreateView, and every reader checks it for null first.
     */
    public CacheStore binding;
    public final Logger logger = LoggerFactory.getLogger(InterruptFragment.class);
    /**
     * Resolved through getViewModel, which casts whatever getValue returns to RocViewModel.
     */
    public final PreferenceWriter viewModel;

    public InterruptFragment() {
        InterruptArgumentGetter interruptArgumentGetter = new InterruptArgumentGetter(this, 0);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(RocViewModel.class);
        InterruptArgumentGetter interruptArgumentGetter2 = new InterruptArgumentGetter(this, 1);
        InterruptArgumentGetter interruptArgumentGetter3 = new InterruptArgumentGetter(this, 2);
        // The getters are created with indices 0, 1 and 2 but are passed in the order 0, 2, 1, so
        // keep that argument order when editing.
        this.viewModel = new PreferenceWriter(viewModelClass, interruptArgumentGetter, interruptArgumentGetter3, interruptArgumentGetter2);
    }

    public final RocViewModel getViewModel() {
        return (RocViewModel) this.viewModel.getValue();
    }

    @Override // fragment.BaseRegistrationFragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CacheStore cacheStore = this.binding;
        if (cacheStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        InsetsUtils.applyInsets((LinearLayout) cacheStore.layout, true, true, false, false, 12);
        // Registered against the view lifecycle owner rather than the fragment, so the callback is
        // dropped when the view is destroyed even if the fragment lives on.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new FragmentBackHandler(2, this));
        CacheStore cacheStore2 = this.binding;
        if (cacheStore2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) cacheStore2.root).setOnClickListener(new InterruptClickListener(this, 0));
        CacheStore cacheStore3 = this.binding;
        if (cacheStore3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) cacheStore3.contentView).setOnClickListener(new InterruptClickListener(this, 1));
        // Raised only after every listener is attached.
        getViewModel().active = true;
    }

    @Override // fragment.BaseRegistrationFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Children are found recursively and each one is null-checked; a layout without
        // button_exit, for example, fails with a NullPointerException naming that resource.
        View view = inflater.inflate(R.layout.fragment_interrupt, container, false);
        int containerId = R.id.keysetup_layout;
        // keysetup_layout, interrupt_message and toolbar are only checked for presence, while the
        // binding keeps the root, the button_cancel LinearLayout and the exit and stay buttons.
        if (((LinearLayout) PolicyHelper.findViewByIdRecursive(view, containerId)) == null) {
            String containerResourceName = view.getResources().getResourceName(containerId);
            throw new NullPointerException("Missing required view with ID: " + containerResourceName);
        }
        int layoutId = R.id.button_cancel;
        LinearLayout layout = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, layoutId);
        if (layout == null) {
            String resourceName = view.getResources().getResourceName(layoutId);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        int exitButtonId = R.id.button_exit;
        Button exitButton = (Button) PolicyHelper.findViewByIdRecursive(view, exitButtonId);
        if (exitButton != null) {
            int stayButtonId = R.id.button_stay;
            Button stayButton = (Button) PolicyHelper.findViewByIdRecursive(view, stayButtonId);
            if (stayButton != null) {
                int messageId = R.id.interrupt_message;
                TextView message = (TextView) PolicyHelper.findViewByIdRecursive(view, messageId);
                if (message != null) {
                    int toolbarId = R.id.toolbar;
                    InsetsToolBar toolbar = (InsetsToolBar) PolicyHelper.findViewByIdRecursive(view, toolbarId);
                    if (toolbar != null) {
                        this.binding = new CacheStore((ConstraintLayout) view, layout, exitButton, stayButton);
                        this.logger.debug("Create InterruptFragment");
                        // DownloadKeysFragment.onViewCreated starts a download only while its
                        // RocViewModel's loadingState holds false, so a true pushed here
                        // suppresses that start.
                        getViewModel().loadingState.onNext(true);
                        CacheStore cacheStore = this.binding;
                        if (cacheStore != null) {
                            ConstraintLayout root = (ConstraintLayout) cacheStore.rootView;
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String resourceName2 = view.getResources().getResourceName(toolbarId);
                    throw new NullPointerException("Missing required view with ID: " + resourceName2);
                }
                String resourceName3 = view.getResources().getResourceName(messageId);
                throw new NullPointerException("Missing required view with ID: " + resourceName3);
            }
            String resourceName4 = view.getResources().getResourceName(stayButtonId);
            throw new NullPointerException("Missing required view with ID: " + resourceName4);
        }
        String resourceName5 = view.getResources().getResourceName(exitButtonId);
        throw new NullPointerException("Missing required view with ID: " + resourceName5);
    }

    @Override // fragment.BaseRegistrationFragment
    public final void onDestroy() {
        super.onDestroy();
        this.logger.debug("Destroy InterruptFragment");
        // This runs after super.onDestroy, so loadingState returns to false when the fragment
        // itself is destroyed, not when only its view is.
        getViewModel().loadingState.onNext(false);
    }
}
