/*
 * Holds one notice: its type and title text, both fixed at construction, and a Function0 action
 * that starts as NoticeAction.noOpSix and can be replaced later.
 */
package app.notice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Notice {
    public final NoticeType type;
    public final String title;
    public Function0 action;

    public Notice(NoticeType typeNotice, String str) {
        NoticeAction action = NoticeAction.noOpSix;
        Intrinsics.checkNotNullParameter(typeNotice, "typeNotice");
        Intrinsics.checkNotNullParameter(str, "tittle");
        type = typeNotice;
        title = str;
        this.action = action;
    }
}
