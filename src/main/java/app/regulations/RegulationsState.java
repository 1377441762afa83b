package app.regulations;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;

/**
 * The regulation checks of the profile environment: one instance per check row (its title and
 * its last result), and the state of the check run shared by the screen, the task and its
 * handlers (run in progress, registration done, back navigation locked, the executor the checks
 * run on).
 */
public final class RegulationsState {
    public static final Logger LOG = LoggerFactory.getLogger(RegulationsState.class);
    public static final Logger log = LOG;

    /** A check run was started and has not finished yet. */
    public static volatile boolean inProgress;
    /** The registration finished; the screen's button is then disabled. */
    public static volatile boolean registered;
    /** While set, the profile screen cannot be left with back. */
    public static volatile boolean locked;

    /** Row status codes, in the order the check list reads them: not run, running, passed, failed. */
    public static final int NOT_RUN = 1;
    public static final int RUNNING = 2;
    public static final int PASSED = 3;
    public static final int FAILED = 4;

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The environment check row; shown only to minimum-privilege profiles. */
    public static final RegulationsState ENVIRONMENT_CHECK = new RegulationsState(R.string.regulations_environment_check);

    public static final RegulationsState[] ALL = {ENVIRONMENT_CHECK};

    public final int titleRes;

    /** The last result of this check; not run yet at first. */
    public Status status = new Status(NOT_RUN);

    public RegulationsState(int titleRes) {
        this.titleRes = titleRes;
    }

    /** A check row's result code. */
    public static final class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }
}
