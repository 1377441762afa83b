package app.policy2;

import android.content.Context;

import java.util.List;

/** The separately installed (legacy) policy agent packages that block the built-in policies. */
public final class LegacyPackages {
    private LegacyPackages() {
    }

    /** Installed legacy policy packages, in the order of {@link PolicyAgentPackages#POLICY_PACKAGES}. */
    public static List<String> findInstalled(Context context) {
        return PolicyAgentPackages.getInstalledPolicyPackages(context);
    }
}
