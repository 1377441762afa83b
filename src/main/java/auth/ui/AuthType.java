/*
 * Immutable pairing of a factor-type name, which TypeSelectClickListener sends through
 * MfAuth.sendData, with its PreferenceStore code.
 */
package auth.ui;

import jvminternal.Intrinsics;

public final class AuthType {
    public final String apiName;
    public final PreferenceStore typeCode;

    public AuthType(PreferenceStore typeCode, String apiName) {
        Intrinsics.checkParam(typeCode, "typeCode");
        Intrinsics.checkParam(apiName, "apiName");
        this.typeCode = typeCode;
        this.apiName = apiName;
    }
}
