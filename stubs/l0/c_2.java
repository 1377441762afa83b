// Stand-in: forwards the obfuscated name l0.c_2 to the key of the view model under creation,
// androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY (lifecycle-viewmodel 2.6.2).
package l0;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class c_2 {
    public static final CreationExtras.Key<String> a = ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY;

    private c_2() {
    }
}
