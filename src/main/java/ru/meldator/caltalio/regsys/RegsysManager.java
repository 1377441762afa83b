/*
 * Holds the phone, image checksum and device ID used for registration, and owns one
 * RegsysIoctlImpl wrapped around the given RegsysIoctl. The constructor selects the hash algorithm
 * and storage directory on that instance. Callers then set a phone before buildRegistrar, which
 * hands the same instance to each new RegsysRegistrar. Registration checks and dropping also
 * delegate to that instance.
 */
package ru.meldator.caltalio.regsys;

import android.content.Context;

import com.mobile.uniquePreferences.UniquePreferences;

import java.io.File;
import java.util.Objects;

public final class RegsysManager {
    private final Context context;
    private final String hashAlg;
    private String deviceId;
    private String imageCheckSum;
    private final RegsysIoctlImpl ioctlImpl;
    private String phone;

    public RegsysManager(Context context, RegsysIoctl ioctl) {
        this.context = context;
        this.ioctlImpl = new RegsysIoctlImpl(ioctl);
        String string = context.getString(R.string.regsys_hash_alg);
        this.hashAlg = string;
        // Defaults are image checksum "0" and an empty phone, so buildRegistrar throws until
        // setPhone supplies a non-blank number.
        this.imageCheckSum = "0";
        this.phone = "";
        this.deviceId = UniquePreferences.INSTANCE.getDeviceUniqueId();
        // Hash algorithm, then storage directory, are set here; RegsysRegistrar's constructor sets
        // both again on this same instance.
        ioctlImpl.selectHashAlg(hashAlg);
        File filesDir = context.getFilesDir();
        Objects.requireNonNull(filesDir);
        ioctlImpl.setStorageLocation(filesDir);
    }

    public final String getImageCheckSum() {
        return this.imageCheckSum;
    }

    public final void setImageCheckSum(String str) {
        this.imageCheckSum = str;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String str) {
        this.deviceId = str;
    }

    public final RegsysRegistrar buildRegistrar() {
        if (isBlank(this.phone)) {
            throw sneakyThrow(new PhoneAbsentException());
        }
        // Mask 112 is 16+32+64, so serial, storage directory and hash algorithm are resolved from
        // resources and the files dir, and the three null arguments are ignored. Bit 128 is clear,
        // so this.deviceId is passed through.
        return new RegsysRegistrar(this.context, this.ioctlImpl, this.phone, this.imageCheckSum, null, null, null, this.deviceId, 112, null);
    }

    /**
     * Uses the stored deviceId, which is the unique-preferences ID unless setDeviceId replaced it.
     */
    public final boolean checkRegistration() {
        return ioctlImpl.checkRegistration(this.deviceId);
    }

    public final boolean checkRegistration(String id) {
        return ioctlImpl.checkRegistration(id);
    }

    public final String dropRegistration() {
        return ioctlImpl.dropRegistration();
    }

    // True when the text is empty or consists only of whitespace characters
    private static boolean isBlank(String value) {
        // An empty string skips the loop and counts as blank; a null value throws
        // NullPointerException at length().
        for (int index = 0; index < value.length(); index++) {
            char ch = value.charAt(index);
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                return false;
            }
        }
        return true;
    }

    // PhoneAbsentException is a checked Throwable; rethrow it without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception propagates unchanged. The
        // RuntimeException return type only lets the caller write throw, and that throw is never
        // reached.
        throw (T) thrown;
    }
}
