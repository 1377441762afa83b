package app.vpn;

import android.content.Context;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.status.StatusChangedEvent;
import app.vpn.state.VpnStatus;

public final class VpnStatusStore {
    public static final Logger log = LoggerFactory.getLogger(VpnStatusStore.class);
    public final P3.c_2 statusSubject = new P3.c_2();
    public final P3.e_2 statusEvents = new P3.e_2();
    public final u3.a_2 prefs;
    public long lastChangeNanos = System.nanoTime();
    public long changeCount = 0L;
    public final AppDirectories storage;

    public VpnStatusStore(Context context, AppDirectories storage) {
        u3.b builder = new u3.b(context);
        builder.j = "StatusPreferences";
        this.prefs = builder.a();
        this.storage = storage;
    }

    public final VpnStatus getPreviousStatus() {
        u3.a_2 store = this.prefs;
        // An unreadable stored name is removed and EMPTY is returned. getMainStatus logs the same
        // case but keeps the bad value.
        String stored = store.getString("previousMainStatus", "EMPTY");
        VpnStatus status;
        try {
            status = VpnStatus.valueOf(stored);
        } catch (Exception ex) {
            log.error("Unknown status: {}", stored, ex);
            u3.c_2 editor = store.edit();
            editor.h("previousMainStatus");
            editor.apply();
            status = VpnStatus.EMPTY;
        }

        return status;
    }

    public final VpnStatus getMainStatus() {
        u3.a_2 store = this.prefs;
        String stored = store.getString("mainStatus", "EMPTY");
        VpnStatus status;
        try {
            status = Enum.valueOf(VpnStatus.class, stored);
        } catch (Exception ex) {
            log.error("Unknown status: {}", stored, ex);
            status = VpnStatus.EMPTY;
        }

        return status;
    }

    public final boolean isActiveStatus() {
        VpnStatus currentStatus = getMainStatus();
        return VpnStatus.ACTIVE_STATUSES.contains(currentStatus);
    }

    public final boolean isPermanentError() {
        return prefs.getBoolean("permanentError", false);
    }

    public final void setMainStatus(VpnStatus newStatus) {
        VpnStatus oldStatus = getMainStatus();

        // A repeat is ignored unless it is UNKNOWN, which is resolved below to READY or NO_DST.
        if (oldStatus == newStatus && oldStatus != VpnStatus.UNKNOWN) {
            log.warn("Duplicate status set to " + newStatus);
            return;
        }

        // Runs before the NO_DST reset, so entering NO_DST still leaves the previous status set to
        // UNKNOWN.
        if (newStatus == VpnStatus.RECONFIGURING || newStatus == VpnStatus.DELAYED_START || oldStatus == VpnStatus.FINISHING) {
            log.warn("Write previous status {}", oldStatus);
            setPreviousStatus(oldStatus);
        }

        if (newStatus == null || newStatus == VpnStatus.UNKNOWN) {
            newStatus = storage.isKeySystemReady() ? VpnStatus.READY : VpnStatus.NO_DST;
        }

        // Entering NO_DST clears the creation time, the permanent error flag and its message.
        if (newStatus == VpnStatus.NO_DST) {
            u3.c_2 editor = prefs.edit();
            editor.e(0L, "dstCreationTime");
            editor.apply();

            setPermanentError(false);
            setPermanentErrorMessage(null);
            setPreviousStatus(VpnStatus.UNKNOWN);
        }

        u3.c_2 prefs = this.prefs.edit();
        prefs.f("mainStatus", newStatus.name());
        // commit writes synchronously, so the new status is stored before the event is published.
        prefs.commit();

        long now = System.nanoTime();
        // For example, 125_340 ms gives "02:05.340". Minutes are not capped, so 75 minutes print
        // as "75".
        long elapsedMs = (now - lastChangeNanos) / 1_000_000L;
        long totalSeconds = elapsedMs / 1000L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        long millis = elapsedMs % 1000L;

        String elapsed = String.format(Locale.US, "%02d:%02d.%03d", minutes, seconds, millis);

        lastChangeNanos = now;
        changeCount++;

        log.info("Status change #{}: {} {} → {}{}", changeCount, elapsed, oldStatus.name(), newStatus.name(), "");

        StatusChangedEvent event = new StatusChangedEvent(newStatus, oldStatus);
        statusSubject.accept(event);
    }

    public final void setPreviousStatus(VpnStatus status) {
        u3.c_2 prefs = this.prefs.edit();
        prefs.f("previousMainStatus", status.name());
        prefs.commit();
    }

    public final void setPermanentError(boolean isPermanentError) {
        u3.c_2 prefs = this.prefs.edit();
        prefs.b("permanentError", isPermanentError);
        prefs.commit();
    }

    public final void setPermanentErrorMessage(String errorMessage) {
        u3.c_2 prefs = this.prefs.edit();
        prefs.f("permanentErrorMessage", errorMessage);
        prefs.commit();
    }

    public final io.reactivex.Observable statusStream() {
        io.reactivex.Observable shared = statusSubject.serialize().share();
        return shared;
    }
}
