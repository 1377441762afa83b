package command;

/**
 * A pair of values handed to a command as one object. Built from a DST path and its password, it
 * is the key install request (InstallKeysActivity); built from a USB manager and an accessory, it
 * is the accessory permission request (AdkActivity).
 */
public final class CommandResult {
    public final String path;
    public final CharSequence password;
    public final Object usbManager;
    public final Object accessory;

    public CommandResult(String path, CharSequence password) {
        this.path = path;
        this.password = password;
        this.usbManager = null;
        this.accessory = null;
    }

    public CommandResult(Object usbManager, Object accessory) {
        this.path = null;
        this.password = null;
        this.usbManager = usbManager;
        this.accessory = accessory;
    }
}
