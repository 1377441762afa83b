// Stand-in: forwards the obfuscated name P_2 to androidx.lifecycle.ViewModelKt
// (lifecycle-viewmodel-ktx 2.6.2) and SavedStateHandleSupport (lifecycle-viewmodel-savedstate 2.6.2).
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class P_2 {
    private P_2() {
    }

    /** ViewModel.viewModelScope */
    public static CoroutineScope g(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** ViewModelStoreOwner.savedStateHandlesVM */
    public static SavedStateHandlesVM f(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}
