/*
 * Configures the shared RegsysIoctlImpl for one registration attempt and caches what it produces.
 * The main constructor pushes hash algorithm, storage location, device ID, serial, phone and image
 * checksum. It then obtains a session ID, computer code and request checksum, each kept in a final
 * field. The mask constructor resolves defaulted arguments before delegating. generateAuthCode,
 * setRandomCode and verify later run on the same configured instance.
 */
package ru.meldator.caltalio.regsys;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import com.mobile.uniquePreferences.UniquePreferences;

import java.io.File;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RegsysRegistrar {
    /**
     * This is the same instance the RegsysManager holds, so building another registrar from that
     * manager reruns every setter and prepareRegistration on it.
     */
    private final RegsysIoctlImpl ioctl;
    private final String phone;
    private final String imageCheckSum;
    private final String serial;
    private final File spath;
    private final String hashAlg;
    private final String deviceId;
    private final String sessionId;
    private final String computerCode;
    private final String requestCheckSum;

    private static final Logger L = LoggerFactory.getLogger(RegsysRegistrar.class);
    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * The context is not stored; only the mask constructor reads it to resolve defaults.
     */
    public RegsysRegistrar(Context context, RegsysIoctlImpl ioctl, String phone, String imageCheckSum, String serial, File spath, String hashAlg, String deviceId) {
        this.ioctl = ioctl;
        this.phone = phone;
        this.imageCheckSum = imageCheckSum;
        this.serial = serial;
        this.spath = spath;
        this.hashAlg = hashAlg;
        this.deviceId = deviceId;

        ioctl.selectHashAlg(hashAlg);
        ioctl.setStorageLocation(spath);
        ioctl.setDeviceId(deviceId);
        ioctl.setSerial(serial);
        ioctl.setPhone(phone);
        ioctl.setImageChecksum(imageCheckSum);

        // These three calls run only after all six setters. Their results stay fixed for this
        // registrar's lifetime, even if the manager's phone or device ID changes later.
        this.sessionId = ioctl.prepareRegistration();
        this.computerCode = ioctl.createComputerCode();
        this.requestCheckSum = ioctl.generateRequestCheckSum();
        L.debug("REGSYS initialized: hashAlg=" + hashAlg + " serial=" + serial + ", ccode=" + computerCode + ", sessid=" + sessionId + ", checksum=" + requestCheckSum);
    }

    // Fills in defaults for the arguments whose bits are set in mask
    public RegsysRegistrar(Context context, RegsysIoctlImpl ioctl, String phone, String imageCheckSum, String serial, File spath, String hashAlg, String deviceId, int mask, DefaultConstructorMarker marker) {
        // Bits 16, 32, 64 and 128 select defaults for serial, storage directory, hash algorithm
        // and device ID; other bits and the marker are ignored. With 112 from RegsysManager,
        // serial becomes the test serial resource, spath the files dir and hashAlg the hash
        // resource, while deviceId stays as passed.
        this(context, ioctl, phone, imageCheckSum, (mask & 16) != 0 ? context.getString(R.string.regsys_test_serial_number_android) : serial, (mask & 32) != 0 ? Objects.requireNonNull(context.getFilesDir()) : spath, (mask & 64) != 0 ? context.getString(R.string.regsys_hash_alg) : hashAlg, (mask & 128) != 0 ? UniquePreferences.INSTANCE.getDeviceUniqueId() : deviceId);
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getComputerCode() {
        return this.computerCode;
    }

    public final String getImageCheckSum() {
        return this.imageCheckSum;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getRequestCheckSum() {
        return this.requestCheckSum;
    }

    public final String getSerial() {
        return this.serial;
    }

    public final String generateAuthCode() {
        return ioctl.generateAuthCode();
    }

    /**
     * Returns whatever string the shared ioctl produces for the given code; verify below takes the
     * same kind of value.
     */
    public final String setRandomCode(String randomCode) {
        return ioctl.setRandomCode(randomCode);
    }

    public final boolean verify(String randomCode) {
        return ioctl.verify(randomCode);
    }
}
