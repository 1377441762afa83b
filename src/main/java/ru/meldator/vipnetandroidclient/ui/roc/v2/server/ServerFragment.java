package ru.meldator.vipnetandroidclient.ui.roc.v2.server;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.CachedPrefs;
import app.dispatch.PreferenceWriter;
import app.lock.EditorActionListener;
import app.roc.auth.LoginPage;
import app.roc.auth.RocViewModel;
import app.ui.FragmentViewModelSource;
import app.ui.FunctionObserver;
import app.ui.ProviderFactory;
import app.ui.ViewModelSource;
import app.ui.server.ServerClickListener;
import app.ui.server.ServerFragmentSupplier;
import app.ui.server.ServerResultHandler;
import app.ui.server.ServerViewModel;
import app.ui.server.ServerViewState;

import auth.ui.FieldTextWatcher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import fragment.BaseRegistrationFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * The first page of the key rollout (RocActivity, roc_nav): the ROC server address. Each change of
 * the address is checked by ServerViewModel (network, then the server itself after a second of
 * quiet); the page shows the state and lets the user go on only to a server that answered.
 * Next goes to the sign-in or the key download page (ServerClickListener 1); the toolbar's
 * navigation button leaves the rollout (ServerClickListener 0).
 */
public final class ServerFragment extends BaseRegistrationFragment {
    public final Logger logger = LoggerFactory.getLogger(ServerFragment.class);

    /**
     * The page's views: context the root, loader the next button, store the state text, memory
     * the input layout, helper the address field, factory the toolbar.
     */
    public CachedPrefs binding;

    /** The rollout's view model, shared with the other pages (the activity's store). */
    public final PreferenceWriter authViewModel;

    /** The address check of this page (this fragment's store). */
    public final PreferenceWriter serverViewModel;

    public ServerFragment() {
        this.authViewModel = new PreferenceWriter(Reflection.getOrCreateKotlinClass(RocViewModel.class), new ServerFragmentSupplier(this, 0), new ServerFragmentSupplier(this, 2), new ServerFragmentSupplier(this, 1));
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderFactory(15, new ServerFragmentSupplier(this, 3)));
        this.serverViewModel = new PreferenceWriter(Reflection.getOrCreateKotlinClass(ServerViewModel.class), new ViewModelSource(9, ownerLazy), new FragmentViewModelSource(this, 9, ownerLazy), new ViewModelSource(10, ownerLazy));
    }

    public final RocViewModel getAuthViewModel() {
        return (RocViewModel) this.authViewModel.getValue();
    }

    public final ServerViewModel getServerViewModel() {
        return (ServerViewModel) this.serverViewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roc_server, container, false);
        MaterialButton next = requireView(view, R.id.roc_server_next);
        TextView status = requireView(view, R.id.roc_server_status);
        TextInputLayout input = requireView(view, R.id.roc_server_input);
        EditText server = requireView(view, R.id.roc_server_edit);
        InsetsToolBar toolbar = requireView(view, R.id.toolbar);
        this.binding = new CachedPrefs((ConstraintLayout) view, next, status, input, server, toolbar, 13);
        return view;
    }

    /** A view of the page's layout; a missing one throws with its resource name. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAuthViewModel().setPage(LoginPage.PAGE_SERVER);
        CachedPrefs binding = this.binding;
        ((InsetsToolBar) binding.factory).setNavigationOnClickListener(new ServerClickListener(this, 0));
        ((MaterialButton) binding.loader).setOnClickListener(new ServerClickListener(this, 1));
        EditText server = (EditText) binding.helper;
        server.addTextChangedListener(new FieldTextWatcher(4, this));
        server.setOnEditorActionListener(new EditorActionListener(2, this));

        ServerViewModel model = getServerViewModel();
        model.authState.observe(getViewLifecycleOwner(), new FunctionObserver(0, new ServerResultHandler(this, 0)));
        model.networkStatusLive.observe(getViewLifecycleOwner(), new FunctionObserver(0, new ServerResultHandler(this, 1)));
        updateView(model.connectionState);

        // A server given before (the deep link or an earlier visit) is filled in, which checks it.
        String stored = model.getRocPrefs().getRocServer();
        if (stored != null && !stored.isEmpty() && server.getText().length() == 0) {
            server.setText(stored);
        }
    }

    /** Shows the state of the entered server; only a server that answered lets the user go on. */
    public final void updateView(ServerViewState state) {
        this.logger.debug("updateView {}", state);
        getServerViewModel().connectionState = state;
        CachedPrefs binding = this.binding;
        if (binding == null) {
            return;
        }
        TextView status = (TextView) binding.store;
        TextInputLayout input = (TextInputLayout) binding.memory;
        ((MaterialButton) binding.loader).setEnabled(state == ServerViewState.SUCCESS);
        int text;
        boolean error = false;
        switch (state) {
            case NO_NETWORK:
                text = R.string.roc_download_no_network;
                error = true;
                break;
            case CHECKING:
                text = R.string.roc_server_checking;
                break;
            case SUCCESS:
                text = R.string.roc_server_available;
                break;
            case ERR_INVALID_CERTIFICATE:
                text = R.string.roc_server_invalid_certificate;
                error = true;
                break;
            case ERR_TRY_AGAIN:
                text = R.string.roc_server_try_again;
                error = true;
                break;
            case ERR_INVALID_ROC_SERVER:
                text = R.string.roc_server_invalid;
                error = true;
                break;
            case ERR_DEFAULT:
                text = R.string.roc_server_error;
                error = true;
                break;
            default:
                status.setVisibility(View.GONE);
                input.setError(null);
                return;
        }
        if (error) {
            status.setVisibility(View.GONE);
            input.setError(getString(text));
        } else {
            input.setError(null);
            status.setText(text);
            status.setVisibility(View.VISIBLE);
        }
    }
}
