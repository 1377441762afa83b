package ru.meldator.vipnetandroidclient.ui.roc.v2.server;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.dispatch.CachedPrefs;
import app.dispatch.PreferenceWriter;
import app.lock.EditorActionListener;
import app.policy.PolicyHelper;
import app.roc.auth.RocViewModel;
import app.ui.FragmentViewModelSource;
import app.ui.ProviderFactory;
import app.ui.ViewModelSource;
import app.ui.server.ServerClickListener;
import app.ui.server.ServerFragmentSupplier;
import app.ui.server.ServerResultHandler;
import app.ui.server.ServerViewModel;
import app.ui.server.ServerViewState;
import app.vpn.util.VpnEnumUtils;

import auth.ui.FieldTextWatcher;

import fragment.BaseRegistrationFragment;

import insets.InsetsUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import R4.Reflection;

import runtime.Intrinsics;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * The key rollout's first page: the key server address. Each change of the address is handed to
 * the server view model, which checks the server once the address has not changed for a second;
 * the network state and the check's result come back through its live data and set the page's
 * state. With the server answering, the next page is the sign-in (when the server wants one) or
 * the key download.
 */
public final class ServerFragment extends BaseRegistrationFragment {
    /**
     * The page's views: context the state text, loader the next button, store the address layout,
     * memory the toolbar, helper the address field, factory the root.
     */
    public CachedPrefs binding;
    public final PreferenceWriter authViewModel;
    public final PreferenceWriter serverViewModel;
    public final Logger logger;

    public ServerFragment() {
        // The rollout's view model is the activity's; the server's belongs to this page.
        this.authViewModel = new PreferenceWriter(Reflection.getOrCreateKotlinClass(RocViewModel.class), new ServerFragmentSupplier(this, 0), new ServerFragmentSupplier(this, 2), new ServerFragmentSupplier(this, 1));
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderFactory(15, new ServerFragmentSupplier(this, 3)));
        this.serverViewModel = new PreferenceWriter(Reflection.getOrCreateKotlinClass(ServerViewModel.class), new ViewModelSource(9, ownerLazy), new FragmentViewModelSource(this, 9, ownerLazy), new ViewModelSource(10, ownerLazy));
        this.logger = LoggerFactory.getLogger(ServerFragment.class);
    }

    public final RocViewModel getAuthViewModel() {
        return (RocViewModel) this.authViewModel.getValue();
    }

    public final ServerViewModel getServerViewModel() {
        return (ServerViewModel) this.serverViewModel.getValue();
    }

    @Override // fragment.BaseRegistrationFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_roc_server, container, false);
        int id = R.id.roc_server_layout;
        TextInputLayout serverLayout = (TextInputLayout) PolicyHelper.findViewByIdRecursive(view, id);
        if (serverLayout != null) {
            id = R.id.roc_server_input;
            EditText serverInput = (EditText) PolicyHelper.findViewByIdRecursive(view, id);
            if (serverInput != null) {
                id = R.id.roc_server_status;
                TextView statusText = (TextView) PolicyHelper.findViewByIdRecursive(view, id);
                if (statusText != null) {
                    id = R.id.roc_server_next;
                    MaterialButton nextButton = (MaterialButton) PolicyHelper.findViewByIdRecursive(view, id);
                    if (nextButton != null) {
                        id = R.id.toolbar;
                        InsetsToolBar toolbar = (InsetsToolBar) PolicyHelper.findViewByIdRecursive(view, id);
                        if (toolbar != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            this.binding = new CachedPrefs(root, statusText, nextButton, serverLayout, toolbar, serverInput, root, 15);
                            return root;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override // fragment.BaseRegistrationFragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CachedPrefs cachedPrefs = this.binding;
        if (cachedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        InsetsUtils.applyInsets((View) cachedPrefs.factory, false, false, false, true, 7);
        InsetsToolBar toolbar = (InsetsToolBar) cachedPrefs.memory;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener(new ServerClickListener(this, 0));
        ((MaterialButton) cachedPrefs.loader).setOnClickListener(new ServerClickListener(this, 1));
        EditText serverInput = (EditText) cachedPrefs.helper;
        // The stored server is shown first, so the watcher added after it starts a check of it.
        String server = getServerViewModel().getRocPrefs().getRocServer();
        if (server != null && server.length() > 0) {
            serverInput.setText(server);
        }
        serverInput.addTextChangedListener(new FieldTextWatcher(4, this));
        serverInput.setOnEditorActionListener(new EditorActionListener(2, this));
        updateView(getServerViewModel().connectionState);
        ServerResultHandler networkHandler = new ServerResultHandler(this, 0);
        getServerViewModel().authState.observe(getViewLifecycleOwner(), networkHandler::invoke);
        ServerResultHandler checkHandler = new ServerResultHandler(this, 1);
        getServerViewModel().networkStatusLive.observe(getViewLifecycleOwner(), checkHandler::invoke);
        if (server != null && server.length() > 0) {
            getServerViewModel().setRocUrl(server);
        }
    }

    /** Shows the state: its message (as an error on the address when it is one) and the next button. */
    public final void updateView(ServerViewState state) {
        this.logger.debug(VpnEnumUtils.concatStrings("updateView: ", state.name()));
        getServerViewModel().connectionState = state;
        CachedPrefs cachedPrefs = this.binding;
        if (cachedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView statusText = (TextView) cachedPrefs.context;
        TextInputLayout serverLayout = (TextInputLayout) cachedPrefs.store;
        String message = state.textResId > 0 ? getString(state.textResId) : "";
        if (state.isError) {
            serverLayout.setError(message);
            statusText.setText("");
        } else {
            serverLayout.setError(null);
            statusText.setText(message);
        }
        ((MaterialButton) cachedPrefs.loader).setEnabled(state.nextEnabled);
    }
}
