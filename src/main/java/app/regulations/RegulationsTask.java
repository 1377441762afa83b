package app.regulations;

import app.core.AppInitializer;

/**
 * One run of the regulation checks, on RegulationsState.executor. Each row shown goes through
 * RUNNING to PASSED or FAILED; the environment check row (shown to minimum-privilege profiles
 * only) asks the core whether the environment's integrity holds. When every row passed, the
 * profile counts as registered. The run's end (flag and event) is handled by its subscriber.
 */
public final class RegulationsTask implements Runnable {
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
            state.status = new RegulationsState.Status(RegulationsState.RUNNING);
            boolean passed = check(state);
            RegulationsState.LOG.trace("Regulation check {}: {}", state.titleRes, passed);
            state.status = new RegulationsState.Status(passed ? RegulationsState.PASSED : RegulationsState.FAILED);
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
