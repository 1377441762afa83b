package app.task;

import app.vpn.VpnStatusStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * checkExitStatus in IplircfgTask reads core for nonzero exits, so it must be set before such a
 * check.
 */
public final class TaskContext
{
    public static final Logger logger = LoggerFactory.getLogger(TaskContext.class);

    // source of the main status used when checking exit codes
    public VpnStatusStore core;
}
