package Y6;

import app.vpn.state.ConnectionState;

import java.util.Arrays;
import java.util.List;

import ru.meldator.vipnetandroidclient.R;

/**
 * The text the connection check shows for each connection state.
 */
public final class CheckResult {
    public static final List<CheckResult> results = Arrays.asList(
            new CheckResult(ConnectionState.DISCONNECTED, R.string.connection_check_disconnected),
            new CheckResult(ConnectionState.INITIALIZING, R.string.connection_check_initializing),
            new CheckResult(ConnectionState.CHECKING, R.string.connection_check_checking),
            new CheckResult(ConnectionState.CONNECTED, R.string.connection_check_connected));

    public final ConnectionState state;
    public final int messageRes;

    public CheckResult(ConnectionState state, int messageRes) {
        this.state = state;
        this.messageRes = messageRes;
    }
}
