// Stand-in: obfuscated name of androidx.appcompat.app.AppCompatActivity (appcompat 1.3.1), with
// the renamed members of it and of its bases (FragmentActivity, ComponentActivity) that the app
// calls, forwarding to the real ones. Built on app.ui.ParentActivity, the half-renamed name of the
// same class.
package k;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.X_2;

public class i extends app.ui.ParentActivity {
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
        return getDefaultViewModelProviderFactory();
    }

    /** getDefaultViewModelCreationExtras() */
    public final k0.d_2 h() {
        return getDefaultViewModelCreationExtras();
    }
}
