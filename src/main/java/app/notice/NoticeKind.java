package app.notice;

import app.notice.NoticeType;

/** The notices of the status screen under the name some callers use: each one is the NoticeType of its name. */
public enum NoticeKind {
    ERROR,
    LICENSE,
    WARNING,
    MF_AUTH_INFO,
    MF_AUTH_LOGIN,
    UPGRADE,
    TIME_DIFF,
    MF_AUTH_NEED_UPDATE,
    AUTO_STOP_VPN;

    public final NoticeType type() {
        return NoticeType.valueOf(name());
    }

    public final void show(String title) {
        type().show(title);
    }

    public final void hide() {
        type().dismiss();
    }

    public final void cancel() {
        type().dismiss();
    }

    public final boolean isShown() {
        return type().isShown();
    }
}
