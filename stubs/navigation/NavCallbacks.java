// Stand-in: navigation 2.7.7's NavViewModelStoreProvider (the view model stores of back stack
// entries by id), which navigation-runtime 2.3.5 (the version served here that links) keeps internal.
package navigation;

import androidx.lifecycle.ViewModelStore;

public interface NavCallbacks {
    ViewModelStore getViewModelStore(String backStackEntryId);
}
