/*
 * Value pair of a configuration id and scope with field-wise equality.
 */
package app.policy2;

public final class ConfigurationInfo {
    public final String configId;
    public final String scope;

    /**
     * Neither argument is checked, but hashCode calls hashCode on both fields, so both must be
     * non-null. ConfigMap.getConfigurationInfo always defaults both.
     */
    public ConfigurationInfo(String configId, String scope) {
        this.configId = configId;
        this.scope = scope;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConfigurationInfo)) {
            return false;
        } else if (!R4.i.a(this.configId, ((ConfigurationInfo)other).configId)) {
            return false;
        } else if (!R4.i.a(this.scope, ((ConfigurationInfo)other).scope)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Equals 31 times the id hash plus the scope hash, built from the same two fields that
        // equals compares.
        return this.scope.hashCode()+(this.configId.hashCode()*31);
    }

    @Override
    public final String toString() {
        return w.a_2.d((new StringBuilder("ConfigurationInfo(id=")).append(this.configId).append(", scope="), this.scope,")");
    }
}
