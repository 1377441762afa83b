/*
 * Records application events and user profile snapshots in the journal.db database through static
 * state. initialize must run first: it opens the database, subscribes addEventToDb to eventRelay
 * and updateProfileToDb to profileRelay on f_2.c, logs APPLICATION_STARTED and starts
 * JournalSyncService. The public addEvent, updateProfile and updateConnectVersion hand objects to
 * the relays, and a profile that differs from the last stored one is inserted and produces its own
 * PROFILE_CHANGED event. addEvent also pauses or resumes sync on VPN events and trims the event
 * table.
 */
package ru.meldator.caltalio.journal;

import A4.f_2;

import app.caltalio.CaltaLioPackages;

import P3.e_2;

import android.content.Context;

import androidx.room.C_2;
import androidx.room.u_2;

import io.reactivex.Single;

import com.mobile.uniquePreferences.UniquePreferences;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import q4.m1_2;

import ru.meldator.caltalio.journal.room.Event;
import ru.meldator.caltalio.journal.room.JournalDatabase;
import ru.meldator.caltalio.journal.room.Profile;
import ru.meldator.caltalio.journal.room.Sync;
import ru.meldator.caltalio.journal.sync.JournalSyncService;

/**
 * Journal is storage for important application events
 *
 * All events are stored locally
 */
public class Journal {

    private static final Logger L = LoggerFactory.getLogger("Journal");
    private static final String JOURNAL_DB = "journal.db";
    /**
     * Trimming starts only once the table holds more than one and a half times this, i.e. above
     * 1500 rows.
     */
    private static final int MAX_ROWS = 1000;

    private static JournalDatabase db = null;
    // we need it for version checking
    private static Context appContext = null;

    private static e_2<Event> eventRelay = new e_2<>();
    private static e_2<Profile> profileRelay = new e_2<>();

    /**
     * When false, addEvent leaves JournalSyncService alone on VPN events; changed through
     * setSyncPrivate.
     */
    private static boolean syncPrivate = true;

    public static void addEvent(JournalEventType eventType) {
        addEvent(eventType, null);
    }

    /**
     * Receives the stored and the new node IDs; a null on either side is treated as no change.
     */
    private static void clearOldEventsIfNeeded(String oldUserId, String newUserId) {
        if (oldUserId == null || newUserId == null) {
            return;
        }
        if (!oldUserId.equals(newUserId)) {
            // Node changed: remove old profiles, syncs and events before the last unmerge.
            db.profileDao().clear();
            db.syncDao().clear();
            // Events are matched by the key string of UNMERGE_FINISHED.
            db.eventDao().clearBeforeLast(JournalEventType.UNMERGE_FINISHED.getKey());
        }
    }

    public static void addEvent(final JournalEventType eventType, final String description) {
        // Sync follows VPN state: a completed start allows and starts it if it was not allowed, a
        // user stop disallows and stops it if it was allowed, and other events leave it unchanged.
        if (JournalSyncService.isEnabled() && syncPrivate) {
            if (!JournalSyncService.isSyncAllowed() && eventType == JournalEventType.START_VPN_COMPLETE) {
                // VPN is on - we can start sync now
                L.info("VPN connected, resume journal reporting");
                JournalSyncService.allowSync();
                JournalSyncService.start();
            } else if (JournalSyncService.isSyncAllowed() && eventType == JournalEventType.STOP_VPN_REQUEST_USER) {
                // VPN is off - stop sync
                L.info("VPN disconnected, pause journal reporting");
                JournalSyncService.disallowSync();
                JournalSyncService.stop();
            }
        }
        // Trimming runs on the calling thread, before the new event is handed to eventRelay.
        if (eventType == JournalEventType.START_VPN_COMPLETE)
            clearOldEventsIfNeeded();
        eventRelay.accept(new Event(eventType, description));
    }

    private static void clearOldEventsIfNeeded() {
        // With 1600 rows excess is 600, above 500, so clearFirst(600) runs; with 1400 rows excess
        // is 400 and nothing is removed.
        int excess = db.eventDao().getCount() - MAX_ROWS;
        if (excess > MAX_ROWS / 2) {
            db.eventDao().clearFirst(excess);
        }
    }

    private static void addEventToDb(Event event) {
        L.trace("Journal event: {}", event);
        db.eventDao().insertAll(event);
    }

    private static void updateProfileToDb(Profile newProfile) {
        Profile profile = db.profileDao().getRecent();
        String description;
        // The first profile is logged in full; later ones are logged as the diff against the most
        // recent stored profile.
        if (profile == null) {
            description = newProfile.toString();
        } else {
            description = profile.diff(newProfile);
            // Clearing runs before the insert below, so the new profile is kept while the old
            // node's data goes.
            clearOldEventsIfNeeded(profile.getNodeID(), newProfile.getNodeID());
        }
        // A null diff means nothing is inserted and no event is added.
        if (description != null) {
            db.profileDao().insertAll(newProfile);
            // This goes back through addEvent, so the PROFILE_CHANGED event is written by the
            // event subscriber rather than here.
            addEvent(JournalEventType.PROFILE_CHANGED, description);
        }
    }

    public static File getDbFile(Context context) {
        return context.getDatabasePath(JOURNAL_DB);
    }

    public static void initialize(final Context context) {
        // Kept for the installed-version lookups in updateConnectVersion and updateProfile.
        appContext = context;
        L.trace("Start journal init");

        u_2 builder = C_2.a(
                context,
                JournalDatabase.class,
                JOURNAL_DB);
        builder.c();
        builder.k = 2;

        db = (JournalDatabase) builder.b();

        // Both subscribers are attached before the addEvent call below, so APPLICATION_STARTED
        // reaches addEventToDb.
        eventRelay
                .observeOn(f_2.c)
                .subscribe(
                        event -> addEventToDb((Event) event),
                        throwable -> logEventError((Throwable) throwable));

        profileRelay
                .observeOn(f_2.c)
                .subscribe(
                        profile -> updateProfileToDb((Profile) profile),
                        throwable -> logProfileError((Throwable) throwable));

        addEvent(JournalEventType.APPLICATION_STARTED, context.getPackageName());
        // The sync service receives the same database instance that was just opened.
        JournalSyncService.init(context, db);
        L.trace("Journal init finished");
    }

    private static void logEventError(final Throwable throwable) {
        L.error("add event rx error", throwable);
    }

    public static void setSyncPrivate(boolean privateNode) {
        syncPrivate = privateNode;
    }

    public static void updateConnectVersion() {
        Profile profile = db.profileDao().getRecent();
        if (profile == null) {
            return;
        }
        String connectedVersion = profile.getConnectVersion();
        String installedVersion = CaltaLioPackages.getInstalledVersionName(appContext);
        // Only on a mismatch is a copy of the recent profile with the installed version sent on;
        // updateProfileToDb then stores it and logs the diff.
        if (!connectedVersion.equals(installedVersion)) {
            Profile newProfile = new Profile(profile);
            newProfile.setConnectVersion(installedVersion);
            profileRelay.accept(newProfile);
        }
    }

    public static void updateProfile(String userId, String netAddress, String serverAddress,
                                     String userDisplayName, Date notBefore, Date notAfter) {
        String deviceInfo = DeviceInfoHelper.getDevice();
        String deviceId = UniquePreferences.INSTANCE.getDeviceUniqueId();
        String platform = DeviceInfoHelper.getPlatform();
        String os = DeviceInfoHelper.getOs();
        String connectedVersion = CaltaLioPackages.getInstalledVersionName(appContext);
        // Device, OS, platform and version fields are filled in here, so callers pass only the
        // user fields and the notBefore/notAfter dates.
        Profile newProfile = new Profile(userId, netAddress, serverAddress, userDisplayName,
                notBefore, notAfter,
                deviceInfo, deviceId, platform, os, connectedVersion);
        profileRelay.accept(newProfile);
    }

    private static void logProfileError(final Throwable throwable) {
        // Logs the same text as logEventError, so a log line alone does not tell which relay
        // failed.
        L.error("add event rx error", throwable);
    }

    public static void dump() {
        Single source = Single.just(1).observeOn(f_2.c);
        new m1_2(source, 2, value -> dumpDb()).blockingGet();
    }

    /**
     * Writes syncs, profiles and events to the trace log, each group headed by its row count, with
     * the most recent sync and profile after their groups.
     */
    private static void dumpDb() {
        List<Sync> syncs = db.syncDao().getAll();
        L.trace("--- Syncs: {}", syncs.size());
        for (Sync sync : syncs) {
            L.trace("{}", sync);
        }
        L.trace("RECENT: {}", db.syncDao().getRecent());
        List<Profile> profiles = db.profileDao().getAll();
        L.trace("--- Profiles: {}", profiles.size());
        for (Profile profile : profiles) {
            L.trace("{}", profile);
        }
        L.trace("RECENT: {}", db.profileDao().getRecent());
        List<Event> events = db.eventDao().getAll();
        L.trace("--- Events: {}", events.size());
        for (Event event : events) {
            L.trace("{}", event);
        }
    }

    public static void clear() {
        Single source = Single.just(db).observeOn(f_2.c);
        // The lambda receives the static db through Single.just, so clearDatabase, whose parameter
        // shadows that field, works on the same instance.
        new m1_2(source, 2, database -> clearDatabase((JournalDatabase) database)).blockingGet();
    }

    private static void clearDatabase(JournalDatabase db) {
        db.eventDao().clear();
        db.profileDao().clear();
        db.syncDao().clear();
    }
}
