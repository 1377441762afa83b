/*
 * Base fragment that makes sure app startup has run when it is constructed. It logs pause and
 * resume, with the screen orientation, at trace level. After destruction it hands itself to the
 * application's objectWatcher, tagged with the concrete subclass's simple name.
 */
package app.ui.deferred;

import android.content.res.Configuration;

import app.fragment.BaseRegistrationFragment;
import app.startup.AppStartup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public abstract class TracedFragment extends BaseRegistrationFragment {

    public static final Logger LOG = LoggerFactory.getLogger(TracedFragment.class);

    public TracedFragment() {
        // Runs before any subclass field initializers, so subclass fields can rely on startup
        // being done.
        AppStartup.ensureStarted();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // requireContext throws if the fragment is no longer attached. The cast throws unless the
        // application object is a CaltaLioClientApp.
        final CaltaLioClientApp app = (CaltaLioClientApp) requireContext().getApplicationContext();
        final String screenClassName = getClass().getSimpleName();
        app.objectWatcher.watch(this, screenClassName);
    }

    @Override
    public void onPause() {
        super.onPause();

        final int orientation = requireActivity().getResources().getConfiguration().orientation;
        final String logMessage = "Pause, orientation: {}";
        // Anything other than portrait, including an undefined orientation, is logged as
        // LANDSCAPE.
        final String logValue = (orientation == Configuration.ORIENTATION_PORTRAIT) ? "PORTRAIT" : "LANDSCAPE";

        // Looked up on each call by the runtime class name rather than using the static LOG, so
        // lines are attributed to the subclass.
        final Logger logger = LoggerFactory.getLogger(Utils.getClassName(this));
        logger.trace(logMessage, logValue);
    }

    @Override
    public void onResume() {
        super.onResume();

        final int orientation = requireActivity().getResources().getConfiguration().orientation;
        final String logMessage = "Resume, orientation: {}";
        final String logValue = (orientation == Configuration.ORIENTATION_PORTRAIT) ? "PORTRAIT" : "LANDSCAPE";

        final Logger logger = LoggerFactory.getLogger(Utils.getClassName(this));
        logger.trace(logMessage, logValue);
    }
}
