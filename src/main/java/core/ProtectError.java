package core;

import app.vpn.state.ErrorCode;

import ru.meldator.vipnetandroidclient.R;

/** The errors of protecting the VPN's own sockets from the tunnel, with the text of each. */
public enum ProtectError {
    TUNNEL_PROTECT(ErrorCode.TUNNEL_PROTECT_ERROR, R.string.error_tunnel_protect);

    public final ErrorCode errorCode;
    public final int messageResId;

    ProtectError(ErrorCode errorCode, int messageResId) {
        this.errorCode = errorCode;
        this.messageResId = messageResId;
    }
}
