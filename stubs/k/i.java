// Stand-in: obfuscated name of androidx.appcompat.app.AppCompatActivity (appcompat 1.3.1), with
// the renamed members of it and of its bases (FragmentActivity, ComponentActivity) that the app
// calls, forwarding to the real ones.
package k;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.X_2;

public class i extends AppCompatActivity {
    public i() {
        super();
    }

    public i(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** getSupportFragmentManager() */
    public final FragmentManager t() {
        return getSupportFragmentManager();
    }

    /** registerForActivityResult(contract, callback) */
    public final <I, O> h0.r_2<I> q(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return new h0.r_2<>(registerForActivityResult(contract, callback));
    }

    /** getSupportActionBar() */
    public final ActionBar s() {
        return getSupportActionBar();
    }

    /** getOnBackPressedDispatcher() */
    public final OnBackPressedDispatcher n() {
        return getOnBackPressedDispatcher();
    }

    /** setSupportActionBar(toolbar) */
    public final void B(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getViewModelStore() */
    public final ViewModelStore i() {
        return getViewModelStore();
    }

    /** getDefaultViewModelProviderFactory() */
    public final X_2 g() {
        return X_2.of(getDefaultViewModelProviderFactory());
    }

    /**
     * getDefaultViewModelCreationExtras(): activity 1.2.4 lacks it, so the extras are built here as
     * newer versions do: the application, this activity as saved-state registry owner and view
     * model store owner, and the extras of its intent.
     */
    public final k0.d_2 h() {
        k0.d_2 extras = new k0.d_2();
        if (getApplication() != null) {
            extras.a.put(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, getApplication());
        }
        extras.a.put(androidx.lifecycle.SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, this);
        extras.a.put(androidx.lifecycle.SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras.a.put(androidx.lifecycle.SavedStateHandleSupport.DEFAULT_ARGS_KEY, getIntent().getExtras());
        }
        return extras;
    }
}
