package app.refresh;

import app.vpn.VpnCore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * After the profile list or the bound profile changed (bind, unbind, update on the profiles
 * screen), has the core re-read its environment for the profile now in use.
 */
public final class ProfileRefresher {
    public static final Logger logger = LoggerFactory.getLogger(ProfileRefresher.class);

    public final VpnCore core;

    public ProfileRefresher(VpnCore core) {
        this.core = core;
    }

    public void refresh() {
        boolean rebuilt = core.updateEnv();
        logger.debug("Profiles refreshed, environment rebuilt: {}", rebuilt);
    }
}
