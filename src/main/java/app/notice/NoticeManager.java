/*
 * Tracks notice snackbars in priority slots and holds the app-wide notice live data and list.
 * priorityIndex maps a notice type to a slot, and a lower slot means higher priority. dismiss
 * hides a type's snackbar and clears its slot. If no higher-priority slot still holds a snackbar,
 * it then shows the next lower-priority one. NoticeAdapter reads the live data, and NoticeAction
 * uses appContext.
 */
package app.notice;

import android.content.Context;
import android.util.SparseArray;

import androidx.lifecycle.C_2;

import app.startup.InitializationException;
import app.vpn.util.VpnEnumUtils;
import util.ContextUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarAccess;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public abstract class NoticeManager {
    public static final Logger logger;
    public static final Lazy liveData;
    public static final Lazy noticeList;
    /**
     * Maps a slot from priorityIndex to its Snackbar. A dismissed slot keeps its key with a null
     * value.
     */
    public static final SparseArray activeNotices;

    static {
        Logger logger2 = LoggerFactory.getLogger(NoticeManager.class);
        Intrinsics.checkNotNullExpressionValue(logger2, "getLogger(...)");
        logger = logger2;
        // NoticeAction kinds 3 and 4 supply the values behind these two Lazy fields. The getters
        // below cast those values.
        liveData = ContextUtils.lazy(NoticeAction.newLiveData);
        noticeList = ContextUtils.lazy(NoticeAction.newArrayList);
        activeNotices = new SparseArray();
    }

    public static void dismiss(NoticeType typeNotice) {
        // size() also counts slots that hold null, so once any slot has been used this check
        // passes. The null check below then guards the lookup.
        if (activeNotices.size() > 0) {
            int index = priorityIndex(typeNotice);
            SparseArray sparseArray = activeNotices;
            Snackbar snackbar = (Snackbar) sparseArray.get(index);
            if (snackbar == null) {
                return;
            }
            // Asks whether this snackbar is the snackbar manager's current one (under the
            // manager's lock).
            boolean current = SnackbarAccess.isCurrent(snackbar);
            // A snackbar that is current or not visible is hidden directly with mode 3. A visible
            // snackbar that is not current gets a kind-1 callback and the normal dismiss.
            if (current || !snackbar.isShown()) {
                SnackbarAccess.hideView(snackbar, 3);
            } else {
                NoticeCallback callback = new NoticeCallback(1);
                snackbar.addCallback(callback);
                snackbar.dismiss();
            }
            // The slot is set to null rather than removed, so later lookups return null for it.
            sparseArray.put(index, null);
            logger.debug(VpnEnumUtils.concatStrings("Snackbars dismiss: ", typeNotice.name()));
            // A notice of higher priority is still active.
            for (int i = priorityIndex(NoticeType.ERROR); i < index; i++) {
                if (sparseArray.get(i) != null) {
                    return;
                }
            }
            // The scan looks forward from the slot after the dismissed one up to AUTO_STOP_VPN's
            // slot, inclusive, and takes the first slot that holds a snackbar. For example,
            // dismissing slot 2 while slot 3 is empty and slot 4 holds a snackbar shows slot 4's
            // snackbar, as long as slot 4 is within that range.
            int next = index + 1;
            snackbar = null;
            int last = priorityIndex(NoticeType.AUTO_STOP_VPN);
            if (next <= last) {
                do {
                    Snackbar candidate = (Snackbar) sparseArray.get(next);
                    if (candidate != null) {
                        snackbar = candidate;
                        break;
                    }
                    if (next == last) {
                        break;
                    }
                    ++next;
                } while (true);
            }
            if (snackbar != null) {
                snackbar.show();
            }
        }
    }

    public static Context appContext() {
        Context applicationContext = CaltaLioClientApp.instance.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return applicationContext;
    }

    /**
     * Most ordinals map to the slot with the same number. The exceptions are ordinal 3, which maps
     * to slot 4, and ordinal 4, which maps to slot 3. Any ordinal above 8 throws.
     */
    public static int priorityIndex(NoticeType typeNotice) {
        switch (typeNotice.ordinal()) {
            case 0: {
                return 0;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 4;
            }
            case 4: {
                return 3;
            }
            case 5: {
                return 5;
            }
            case 6: {
                return 6;
            }
            case 7: {
                return 7;
            }
            case 8: {
                return 8;
            }
            default: {
                throw new InitializationException(4);
            }
        }
    }

    /** The logger under the name the status screen uses. */
    public static final Logger LOG = logger;
    /** The snackbars by priority slot (activeNotices under the name the status screen uses). */
    public static final SparseArray snackbars = activeNotices;

    /** The application context (appContext under the name the status screen uses). */
    public static Context getContext() {
        return appContext();
    }

    /** The priority slot of a notice type (priorityIndex under the name the status screen uses). */
    public static int getPriority(NoticeType typeNotice) {
        return priorityIndex(typeNotice);
    }

    public static C_2 getLiveData() {
        // The cast holds because NoticeAction kind 3 produces a C_2.
        return (C_2)liveData.getValue();
    }

    public static ArrayList getNoticeList() {
        // The cast holds because NoticeAction kind 4 produces an ArrayList.
        return (ArrayList)noticeList.getValue();
    }
}
