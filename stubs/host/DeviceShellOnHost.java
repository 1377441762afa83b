// Robolectric host stand-in for the device's shell, in which ContextUtils.exec runs the app's
// commands ("sh -c"): the host's own shell is not the device's (and may well have su). This shadow
// of ContextUtils.exec answers the commands from a small device state that a test can set
// (DeviceShellOnHost.device), by default a stock device: warranty bit 0, no magisk mount, no su.
// It knows the commands of the device's toolbox that the app runs: getprop NAME, mount and type NAME;
// any other command prints nothing on standard output, as a shell that does not find it.
package host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "util.ContextUtils", isInAndroidSdk = false)
public class DeviceShellOnHost {

    /** What the device's shell sees. */
    public static final class Device {
        /** The system properties (getprop). */
        public final Map<String, String> properties = new LinkedHashMap<>();
        /** The mount table, one mount a line (mount). */
        public final List<String> mounts = new ArrayList<>();
        /** The commands on the shell's PATH, by name, with their paths (type). */
        public final Map<String, String> commands = new LinkedHashMap<>();

        public Device() {
            properties.put("ro.boot.warranty_bit", "0");
            mounts.add("/dev/block/dm-0 on / type ext4 (ro,seclabel,relatime)");
            mounts.add("tmpfs on /dev type tmpfs (rw,seclabel,nosuid,relatime,mode=755)");
            mounts.add("/dev/block/dm-5 on /data type f2fs (rw,lazytime,seclabel,nosuid,nodev,noatime)");
            for (String command : new String[] {"sh", "getprop", "mount"}) {
                commands.put(command, "/system/bin/" + command);
            }
        }
    }

    /** The device the commands run on (a stock one until a test changes it). */
    public static volatile Device device = new Device();

    @Implementation
    protected static String exec(String command) {
        Device on = device;
        String[] words = command.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        switch (words[0]) {
            case "getprop":
                if (words.length > 1) {
                    out.append(on.properties.getOrDefault(words[1], "")).append('\n');
                } else {
                    on.properties.forEach((name, value) -> out.append('[').append(name).append("]: [")
                            .append(value).append("]\n"));
                }
                break;
            case "mount":
                on.mounts.forEach(line -> out.append(line).append('\n'));
                break;
            case "type":
                for (int i = 1; i < words.length; i++) {
                    String path = on.commands.get(words[i]);
                    out.append(words[i]).append(path != null ? " is " + path : " not found").append('\n');
                }
                break;
            default:
                break;
        }
        return out.toString();
    }

    @Resetter
    public static void reset() {
        device = new Device();
    }
}
