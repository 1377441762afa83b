/*
 * Static bridge to native authentication functions. The only Java logic is getAuthStatus, which
 * maps the native integer to an AuthState by ordinal.
 */
package ru.meldator.vipnetandroid.core;

import app.vpn.state.AuthState;

public abstract class MfAuth {
    public static native void cancelAuth();

    public static native void clearAuthStatus();

    public static native int getAuthStatusNative();

    public static native void protectAuthStatusOnce();

    public static native void sendData(String tips);

    public static native void setDeviceUuid(String deviceUuid);

    public static native void setLogin(String username, String password);

    public static native void startAuth();

    public static AuthState getAuthStatus() {
        int status = getAuthStatusNative();
        // An index outside the enum range throws ArrayIndexOutOfBoundsException, so the native
        // numbering and the AuthState declaration order must match.
        return AuthState.values()[status];
    }
}
