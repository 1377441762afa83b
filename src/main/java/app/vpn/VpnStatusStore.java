/*
 * Persists the VPN main status, previous status, and permanent error flag and message in the
 * StatusPreferences store, with statuses saved by enum name. Each main-status change is announced
 * as a StatusChangedEvent on statusSubject. setMainStatus resolves, records and publishes a
 * change. statusStream exposes those events, and observeStatus exposes them prefixed with the
 * current status and paired with the licence and environment checks. Unreadable stored names read
 * back as EMPTY.
 */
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
    /** The same preferences under the name the start-up code reads. */
    public final u3.a_2 preferences;
    /**
     * Whether the key licence is in force and the environment integrity holds, asked on every
     * status change (observeStatus); the object graph sets them.
     */
    public java.util.function.BooleanSupplier licenseCheck = () -> false;
    public java.util.function.BooleanSupplier envIntegrityCheck = () -> false;
    /**
     * Start of the interval logged with each change; the first change is measured from
     * construction.
     */
    public long lastChangeNanos = System.nanoTime();
    /**
     * Counts the changes written by this instance and numbers them in the log.
     */
    public long changeCount = 0L;
    public final AppDirectories storage;

    public VpnStatusStore(Context context, AppDirectories storage) {
        u3.b builder = new u3.b(context);
        builder.j = "StatusPreferences";
        this.prefs = builder.a();
        this.preferences = this.prefs;
        this.storage = storage;
    }

    public final VpnStatus getPreviousStatus() {
        u3.a_2 store = this.prefs;
        // A missing key reads as EMPTY; an unreadable name is logged, removed from the store, and
        // read as EMPTY.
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
        // Unlike getPreviousStatus, an unreadable name here stays in the store, so reads keep
        // returning EMPTY until a new status is written.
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

    /** Whether the permanent error flag is set (the status screen's name for isPermanentError). */
    public final boolean hasPermanentError() {
        return isPermanentError();
    }

    /** Whether the status is an active one (starting, running or suspended). */
    public final boolean isActive() {
        return isActiveStatus();
    }

    /** Whether the VPN is up: running or suspended. */
    public final boolean isConnected() {
        return VpnStatus.RUNNING_STATES.contains(getMainStatus());
    }

    public final void setMainStatus(VpnStatus newStatus) {
        VpnStatus oldStatus = getMainStatus();

        // A repeat of the stored status is ignored, except UNKNOWN, which falls through to be
        // resolved below.
        if (oldStatus == newStatus && oldStatus != VpnStatus.UNKNOWN) {
            log.warn("Duplicate status set to " + newStatus);
            return;
        }

        // Tested before UNKNOWN or null is resolved: the old status is kept as the previous status
        // when entering RECONFIGURING or DELAYED_START, or when leaving FINISHING.
        if (newStatus == VpnStatus.RECONFIGURING || newStatus == VpnStatus.DELAYED_START || oldStatus == VpnStatus.FINISHING) {
            log.warn("Write previous status {}", oldStatus);
            setPreviousStatus(oldStatus);
        }

        if (newStatus == null || newStatus == VpnStatus.UNKNOWN) {
            // For example, UNKNOWN becomes READY when the key system is ready, and NO_DST when it
            // is not.
            newStatus = storage.isKeySystemReady() ? VpnStatus.READY : VpnStatus.NO_DST;
        }

        // Besides the dstCreationTime entry, reaching NO_DST clears the permanent error and its
        // message and sets the previous status to UNKNOWN. This replaces any previous status saved
        // just above, for example when leaving FINISHING.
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
        prefs.commit();

        long now = System.nanoTime();
        // Elapsed time as minutes:seconds.millis, so 83456 ms gives 01:23.456; minutes do not wrap
        // at 60.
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
        // The old status may equal the new one when UNKNOWN resolves to the stored status. For
        // example, with READY stored and a ready key system, setting UNKNOWN resolves to READY
        // again.
        statusSubject.accept(event);
    }

    /**
     * status must not be null, since its name is taken.
     */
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
        // setMainStatus passes null here on reaching NO_DST.
        prefs.f("permanentErrorMessage", errorMessage);
        prefs.commit();
    }

    public final io.reactivex.Observable statusStream() {
        io.reactivex.Observable shared = statusSubject.serialize().share();
        return shared;
    }

    public final VpnStatus getStatus() {
        return getMainStatus();
    }

    public final void setStatus(VpnStatus status) {
        setMainStatus(status);
    }

    /** Keys or settings are being installed, changed or upgraded (VpnStatus.isBusy of the main status). */
    public final boolean isBusy() {
        return VpnStatus.isBusy(getMainStatus());
    }

    /** Multi-factor authentication is in use once the core reports a state other than NOT_INITIALIZED. */
    public final boolean isMfAuthEnabled() {
        return ru.meldator.vipnetandroid.core.MfAuth.getAuthStatus() != app.vpn.state.AuthState.NOT_INITIALIZED;
    }

    /** A status with the licence and environment checks made when it was reached. */
    public static final class StatusState {
        public final VpnStatus status;
        public final boolean isLicenseOk;
        public final boolean isEnvIOk;

        public StatusState(VpnStatus status, boolean isLicenseOk, boolean isEnvIOk) {
            this.status = status;
            this.isLicenseOk = isLicenseOk;
            this.isEnvIOk = isEnvIOk;
        }
    }

    /** The current status, then each new one, with the licence and environment checks. */
    public final io.reactivex.Observable<StatusState> observeStatus() {
        // fromCallable reads the status at each subscription, so a late subscriber starts from the
        // status stored at that moment.
        io.reactivex.Observable<VpnStatus> statuses = ((io.reactivex.Observable<StatusChangedEvent>) statusStream())
                .map(event -> event.newStatus)
                .startWith(io.reactivex.Observable.fromCallable(this::getMainStatus));
        // Both checks run for each emitted status, so each StatusState shows their answer at that
        // moment; the default suppliers answer false until they are replaced.
        return statuses.map(status -> new StatusState(status, licenseCheck.getAsBoolean(), envIntegrityCheck.getAsBoolean()));
    }
}
