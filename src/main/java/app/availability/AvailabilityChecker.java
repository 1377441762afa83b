package app.availability;

/** Whether the device management API (the Samsung Knox SDK) is present on this device. */
public final class AvailabilityChecker {
    private AvailabilityChecker() {
    }

    public static boolean isAvailable() {
        try {
            Class.forName("com.samsung.android.knox.EnterpriseDeviceManager");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
