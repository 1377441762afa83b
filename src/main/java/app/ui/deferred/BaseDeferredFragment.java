package app.ui.deferred;

import deferred.DeferredFragment;

/**
 * The deferred fragment under the name the profile screen uses.
 */
public class BaseDeferredFragment extends DeferredFragment {
}
