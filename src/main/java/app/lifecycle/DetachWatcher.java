package app.lifecycle;

import android.view.View;

/** Watches a view for detachment and reports the detached view to its owner's listener. */
public interface DetachWatcher {
    View getView();

    Owner getOwner();

    interface Owner {
        Registry getRegistry();
    }

    interface Registry {
        Listener getListener();
    }

    interface Listener {
        void report(Object watched, String description);
    }
}
