package app.policy2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Logger of the policy configuration file handling. */
public final class PolicyConfigLog {
    public static final Logger logger = LoggerFactory.getLogger(PolicyConfigLog.class);

    private PolicyConfigLog() {
    }
}
