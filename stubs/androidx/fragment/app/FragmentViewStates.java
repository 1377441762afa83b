/*
 * Accessor: a fragment's view lifecycle owner and saved view registry state (fragment 1.3.6,
 * package-private there), which the app's copy of the fragment's view state restore
 * (eldatra.TaskDispatcher kind 25) reads: the state is handed to the owner's saved state registry.
 */
package androidx.fragment.app;

import android.os.Bundle;

public final class FragmentViewStates {
    private FragmentViewStates() {
    }

    public static Object viewLifecycleOwner(Fragment fragment) {
        return fragment.mViewLifecycleOwner;
    }

    public static Bundle savedViewRegistryState(Fragment fragment) {
        return fragment.mSavedViewRegistryState;
    }

    public static void performRestore(Object viewLifecycleOwner, Bundle state) {
        ((FragmentViewLifecycleOwner) viewLifecycleOwner).performRestore(state);
    }

    public static void clearSavedViewRegistryState(Fragment fragment) {
        fragment.mSavedViewRegistryState = null;
    }
}
