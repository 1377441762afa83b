// Stand-in: navigation 2.7.7's NavBackStackEntry as its factory builds it (context, destination,
// arguments, host lifecycle state, view model stores, id, saved state); navigation-runtime 2.3.5
// (the version served here that links) creates its entries only internally.
package navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavDestination;

public final class NavEntry {
    public final Context context;
    public final NavDestination destination;
    public final Bundle arguments;
    public final Lifecycle.State hostLifecycleState;
    public final NavCallbacks viewModelStoreProvider;
    public final String id;
    public final Bundle savedState;

    public NavEntry(Context context, NavDestination destination, Bundle arguments, Lifecycle.State hostLifecycleState,
            NavCallbacks viewModelStoreProvider, String id, Bundle savedState) {
        this.context = context;
        this.destination = destination;
        this.arguments = arguments;
        this.hostLifecycleState = hostLifecycleState;
        this.viewModelStoreProvider = viewModelStoreProvider;
        this.id = id;
        this.savedState = savedState;
    }
}
