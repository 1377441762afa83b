package app.regulations;

import app.core.AppInitializer;

import vpn.status.ResultCode;

/**
 * One run of the regulation checks, on RegulationsState.executor. Each row shown goes through
 * RUNNING to PASSED or FAILED; the environment check row (shown to minimum-privilege profiles
 * only) asks the core whether the environment's integrity holds. When every row passed, the
 * profile counts as registered. The run's end (flag and event) is handled by its subscriber.
 */
public final class RegulationsTask implements Runnable {
    /** Row status codes, in the order the check list reads them: not run, running, passed, failed. */
    public static final int NOT_RUN = 1;
    public static final int RUNNING = 2;
    public static final int PASSED = 3;
    public static final int FAILED = 4;

    public final boolean minPrivilege;

    public RegulationsTask(boolean minPrivilege) {
        this.minPrivilege = minPrivilege;
    }

    @Override
    public void run() {
        boolean allPassed = true;
        for (RegulationsState state : RegulationsState.ALL) {
            if (state == RegulationsState.ENVIRONMENT_CHECK && !minPrivilege) {
                continue;
            }
            state.status = new ResultCode(RUNNING, null);
            boolean passed = check(state);
            RegulationsState.LOG.trace("Regulation check {}: {}", state.titleRes, passed);
            state.status = new ResultCode(passed ? PASSED : FAILED, null);
            allPassed &= passed;
        }
        RegulationsState.registered = allPassed;
    }

    private boolean check(RegulationsState state) {
        if (state == RegulationsState.ENVIRONMENT_CHECK) {
            return AppInitializer.getInstance().environmentChecker.isEnvIntegrityOk();
        }
        return false;
    }
}
