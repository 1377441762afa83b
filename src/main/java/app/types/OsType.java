/*
 * Client OS kinds with fixed integer codes returned by a(); UNKNOWN_OS is 0.
 */
package app.types;

public enum OsType implements S2.c_2 {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    OsType(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return code;
    }
}
