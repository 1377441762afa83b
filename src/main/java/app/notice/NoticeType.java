package app.notice;

import java.util.ArrayList;
import java.util.Iterator;
import ru.meldator.vipnetandroidclient.R;

/**
 * The notices of the status screen. The order is their priority (NoticeManager.priorityIndex and
 * the colours of NoticeObserver go by ordinal): ERROR first, AUTO_STOP_VPN last.
 */
public enum NoticeType {
    ERROR(R.string.done),
    LICENSE(R.string.done),
    WARNING(-1),
    MF_AUTH_INFO(-1),
    MF_AUTH_LOGIN(R.string.details),
    UPGRADE(R.string.upgrade_action),
    TIME_DIFF(-1),
    MF_AUTH_NEED_UPDATE(-1),
    AUTO_STOP_VPN(-1);

    /** The label of the notice's action button (the one NoticeObserver gives the snackbar). */
    public final int actionText;
    /** Whether the notice list shows an action button for this type. */
    public final boolean hasAction;

    NoticeType(int actionText) {
        this.actionText = actionText;
        this.hasAction = actionText != -1;
    }

    /** The message last shown under this type in this process, or null. */
    private volatile String lastTitle;

    /** Shows the notice with the message, in place of one of the same type. */
    public final void show(String title) {
        String text = title != null ? title : "";
        lastTitle = text;
        synchronized (NoticeType.class) {
            ArrayList<Notice> list = NoticeManager.getNoticeList();
            removeFrom(list);
            int index = 0;
            while (index < list.size() && list.get(index).type.ordinal() < ordinal()) {
                index++;
            }
            list.add(index, new Notice(this, text));
            publish(list);
        }
    }

    /** Shows the notice again with its last message; nothing when it never had one. */
    public final void show() {
        String title = lastTitle;
        if (title != null) {
            show(title);
        }
    }

    /** Hides the notice (and its snackbar). */
    public final void dismiss() {
        synchronized (NoticeType.class) {
            ArrayList<Notice> list = NoticeManager.getNoticeList();
            if (removeFrom(list)) {
                publish(list);
            }
        }
        NoticeManager.dismiss(this);
    }

    public final void hide() {
        dismiss();
    }

    public final void cancel() {
        dismiss();
    }

    @SuppressWarnings("unchecked")
    public final boolean isShown() {
        synchronized (NoticeType.class) {
            for (Notice notice : (ArrayList<Notice>) NoticeManager.getNoticeList()) {
                if (notice.type == this) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean removeFrom(ArrayList<Notice> list) {
        boolean removed = false;
        for (Iterator<Notice> it = list.iterator(); it.hasNext(); ) {
            if (it.next().type == this) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    @SuppressWarnings("unchecked")
    private static void publish(ArrayList<Notice> list) {
        NoticeManager.getLiveData().postValue(new ArrayList<>(list));
    }
}
