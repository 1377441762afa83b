package app.update;

/** A store the app can be updated from (the Play Store); AppUpdateManager checks them in order. */
public interface CrashReporter {
}
