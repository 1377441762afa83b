// Stand-in: half-renamed name of androidx.appcompat.app.AppCompatActivity (appcompat 1.3.1), as
// the type the app hands its activities around by; the obfuscated k.i builds on it, so every
// activity of the app is one. Holds the view-model members the app reads under their real names.
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.X_2;

public class ParentActivity extends AppCompatActivity {
    public ParentActivity() {
        super();
    }

    public ParentActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** getDefaultViewModelProviderFactory(), under the factory type the app uses. */
    @Override
    public X_2 getDefaultViewModelProviderFactory() {
        return X_2.of(super.getDefaultViewModelProviderFactory());
    }

    /**
     * getDefaultViewModelCreationExtras(): activity 1.2.4 lacks it, so the extras are built here as
     * newer versions do: the application, this activity as saved-state registry owner and view
     * model store owner, and the extras of its intent.
     */
    public k0.d_2 getDefaultViewModelCreationExtras() {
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
