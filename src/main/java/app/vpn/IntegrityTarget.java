/*
 * Targets VpnCore.checkIntegrity can check, each with numeric code 0 to 3.
 */
package app.vpn;

    public enum IntegrityTarget {
        CODE(0),
        ADDRESSBOOK(1),
        LICENSE(2),
        ENVIRONMENT(3);

        public final int code;
        IntegrityTarget(int code) {
            this.code = code;
        }
    }
