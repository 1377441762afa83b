/*
 * Immutable value object bundling one snapshot of policy status: device admin and owner roles,
 * license key and license install state, the activated and applying-changes flags, the current
 * PolicyState and configuration info. It gives value equality over all nine fields, a hash built
 * from the same fields and a readable toString. Callers can compare two snapshots with equals to
 * tell whether anything changed.
 */
package app.policy2;

import app.vpn.util.VpnEnumUtils;

public final class PoliciesStatusInfo {
    public final boolean activated;
    public final boolean applyingChanges;
    public final ConfigurationInfo configurationInfo;
    public final boolean deviceAdmin;
    public final boolean deviceOwner;
    public final boolean knoxLicenseInstalled;
    public final boolean knoxLicenseKeyAvailable;
    public final boolean profileOwner;
    public final PolicyState state;

    /**
     * No argument is checked; state and configurationInfo must not be null, because hashCode
     * dereferences both.
     */
    public PoliciesStatusInfo(boolean deviceAdmin, boolean deviceOwner, boolean profileOwner, boolean knoxLicenseKeyAvailable, boolean knoxLicenseInstalled, boolean activated, boolean applyingChanges, PolicyState policyState, ConfigurationInfo configurationInfo) {
        this.deviceAdmin = deviceAdmin;
        this.deviceOwner = deviceOwner;
        this.profileOwner = profileOwner;
        this.knoxLicenseKeyAvailable = knoxLicenseKeyAvailable;
        this.knoxLicenseInstalled = knoxLicenseInstalled;
        this.activated = activated;
        this.applyingChanges = applyingChanges;
        this.state = policyState;
        this.configurationInfo = configurationInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoliciesStatusInfo)) {
            return false;
        }
        PoliciesStatusInfo policiesStatusInfo = (PoliciesStatusInfo) obj;
        // The seven flags and state are compared first, state by reference, so the configuration
        // comparison runs only when all of them match.
        if (this.deviceAdmin != policiesStatusInfo.deviceAdmin || this.deviceOwner != policiesStatusInfo.deviceOwner || this.profileOwner != policiesStatusInfo.profileOwner || this.knoxLicenseKeyAvailable != policiesStatusInfo.knoxLicenseKeyAvailable || this.knoxLicenseInstalled != policiesStatusInfo.knoxLicenseInstalled || this.activated != policiesStatusInfo.activated || this.applyingChanges != policiesStatusInfo.applyingChanges || this.state != policiesStatusInfo.state) {
            return false;
        }
        return R4.i.a(this.configurationInfo, policiesStatusInfo.configurationInfo);
    }

    @Override
    public final int hashCode() {
        // Folds the same nine fields equals compares: the booleans in constructor order through
        // VpnEnumUtils.combineHash, each step passing 31, then state, with configurationInfo added
        // last.
        return this.configurationInfo.hashCode() + ((this.state.hashCode() + VpnEnumUtils.combineHash(VpnEnumUtils.combineHash(VpnEnumUtils.combineHash(VpnEnumUtils.combineHash(VpnEnumUtils.combineHash(VpnEnumUtils.combineHash(Boolean.hashCode(this.deviceAdmin) * 31, 31, this.deviceOwner), 31, this.profileOwner), 31, this.knoxLicenseKeyAvailable), 31, this.knoxLicenseInstalled), 31, this.activated), 31, this.applyingChanges)) * 31);
    }

    @Override
    public final String toString() {
        // Lists all nine fields in constructor order.
        return "PoliciesStatusInfo(deviceAdmin=" + this.deviceAdmin + ", deviceOwner=" + this.deviceOwner + ", profileOwner=" + this.profileOwner + ", knoxLicenseKeyAvailable=" + this.knoxLicenseKeyAvailable + ", knoxLicenseInstalled=" + this.knoxLicenseInstalled + ", activated=" + this.activated + ", applyingChanges=" + this.applyingChanges + ", state=" + this.state + ", configurationInfo=" + this.configurationInfo + ")";
    }
}
