// Stand-in for the native multi-factor authentication of the VPN core (see NativeCoreStandIn).
// It keeps what is handed to it and answers as the second-factor server does, for the login, the
// factor types and the code a test gives it (none by default: not initialized, nothing passes).
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ru.meldator.vipnetandroid.core.NativeCallbackProxy;

@Implements(className = "ru.meldator.vipnetandroid.core.MfAuth", isInAndroidSdk = false)
public class MfAuthStandIn {
    /** AuthState ordinals. */
    static final int NOT_AUTHENTICATED = 0, AUTHENTICATED = 1, CHALLENGE_LOGIN = 3, CHALLENGE_SELECT = 4,
            CHALLENGE_INPUT = 5, NOT_INITIALIZED = 8;
    /** OperationStatus ordinals. */
    static final int IDLE = 0, CONTINUE = 2, SUCCESS = 3, FAIL = 4, CANCELLED = 6;

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public static String deviceUuid;
    public static String login;

    /** The server's side, set by a test: the account, the factor types offered and the code sent. */
    public static String serverLogin;
    public static String serverPassword;
    public static String[] serverTypes = new String[0];
    public static String serverCode;

    static int state = NOT_INITIALIZED;

    /** Reports the new state to the app as the native core does. */
    static void report(int authState, int requestStatus, String[] tips, String message) {
        state = authState;
        new NativeCallbackProxy().onMfAuthStatusChange(authState, requestStatus, 1L, 200, 60, 0,
                tips.length, tips, message);
    }

    @Implementation
    protected static void cancelAuth() {
        calls.add("cancelAuth");
        if (state != NOT_INITIALIZED) {
            report(NOT_AUTHENTICATED, CANCELLED, new String[0], "");
        }
    }

    @Implementation
    protected static void clearAuthStatus() {
        calls.add("clearAuthStatus");
    }

    @Implementation
    protected static int getAuthStatusNative() {
        // With a second-factor server set up, no one has signed in yet.
        return state == NOT_INITIALIZED && serverLogin != null ? NOT_AUTHENTICATED : state;
    }

    @Implementation
    protected static void protectAuthStatusOnce() {
        calls.add("protectAuthStatusOnce");
    }

    @Implementation
    protected static void sendData(String data) {
        calls.add("sendData");
        if (state == CHALLENGE_SELECT && Arrays.asList(serverTypes).contains(data)) {
            report(CHALLENGE_INPUT, CONTINUE, new String[] {data}, "");
        } else if (state == CHALLENGE_INPUT) {
            if (serverCode != null && serverCode.equals(data)) {
                report(AUTHENTICATED, SUCCESS, new String[0], "");
            } else {
                report(CHALLENGE_INPUT, FAIL, new String[0], "wrong code");
            }
        }
    }

    @Implementation
    protected static void setDeviceUuid(String uuid) {
        deviceUuid = uuid;
    }

    @Implementation
    protected static void setLogin(String username, String password) {
        login = username;
        if (state != CHALLENGE_LOGIN) {
            return;
        }
        if (serverLogin != null && serverLogin.equals(username) && serverPassword.equals(password)) {
            report(CHALLENGE_SELECT, CONTINUE, serverTypes.clone(), "");
        } else {
            report(NOT_AUTHENTICATED, FAIL, new String[0], "wrong login");
        }
    }

    @Implementation
    protected static void startAuth() {
        calls.add("startAuth");
        if (serverLogin != null) {
            report(CHALLENGE_LOGIN, CONTINUE, new String[0], "");
        }
    }
}
