/* Stand-in: forwards the obfuscated name n5.a_2 to net.openid.appauth.internal.Logger (AppAuth). */
package n5;

import net.openid.appauth.internal.Logger;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    /** Logger.getInstance(): its log method is c here. */
    public static a_2 b() {
        return INSTANCE;
    }

    /** Logger.getInstance().log(level, error, message, args). */
    public void c(int level, Throwable error, String message, Object... args) {
        Logger.getInstance().log(level, error, message, args);
    }

    /** Logger.debug(message, args). */
    public static void a(String message, Object... args) {
        Logger.debug(message, args);
    }
}
