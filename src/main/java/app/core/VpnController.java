/*
 * Connects the app to the VPN core. It checks passwords against the key system's shadow record and
 * blocks connections on a permanent error, a missing key system or an expired licence. Launch,
 * stop and key removal are passed as numbered ServiceAction objects to b4.c_2.c().f. connect is
 * the main path. It sets the status to READY and runs the blocking checks. It then tries the
 * password as typed, and again after mapping it through CharTable. Only a password that matches is
 * stored via setPassword before launchVpn runs.
 */
package app.core;

import app.vpn.AppDirectories;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import app.vpn.state.ErrorCode;
import app.vpn.state.VpnStatus;
import app.axml.AuthorizationPolicy;
import app.axml.CharTable;
import app.axml.LicenseDaysLeft;
import app.axml.StringMap;
import app.status.StatusAwaiter;
import app.status.StatusMonitor;
import app.util2.FileReader2;
import caltalio.service.KsmResult;
import events.ConfigEvent;
import events.ServiceAction;
import app.hosts.NodeRepository;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.provider.ExportDbHelper;

/**
 * Encapsulates all the controlling VPN internals.
 */
public final class VpnController {
    public static final Logger LOG = LoggerFactory.getLogger(VpnController.class);

    public AppDirectories settings;
    public NodeRepository handler;
    public ProfileManager vpnDaemon;
    public VpnCore credentials;
    public AuthorizationPolicy vpnService;
    public VpnStatusStore state;
    public ExportDbHelper keyStoreProvider;
    public CharSequence password;

    /**
     * Reads the whole file as UTF-8 text. On an IOException it logs and returns "<cannot read> "
     * followed by the path instead of throwing, so callers can tell a failure only by that prefix.
     * The stream goes to Utils.safeClose in finally, even when opening failed and fis is still
     * null.
     */
    public static  String readFileOrError(String filePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            return FileReader2.readText(fis, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOG.error("Cannot read file", e);
            return "<cannot read> ".concat(filePath);
        } finally {
            Utils.safeClose(fis);
        }
    }

    /**
     * The password is set first, so the credentials are updated before the profile manager
     * installs the DST with the same password.
     */
    public synchronized ErrorCode[] installDst(CharSequence password, String profileName) {
        this.setPassword(password);
        return this.vpnDaemon.installDst(password, profileName);
    }

    /**
     * Checks run in order: permanent error state, then key system readiness, then licence days.
     * The first two log a reason; the licence case returns true without logging.
     */
    public boolean isConnectionImpossible() {
        if (this.state.isPermanentError()) {
            this.LOG.error("Permanent error state");
            return true;
        } else if (!this.vpnDaemon.dstStorage.isKeySystemReady()) {
            this.LOG.error("DST is not installed");
            return true;
        } else {
            // An expired licence (license-days value -1) blocks connection.
            return -1 != LicenseDaysLeft.getLicenseDaysLeft(this.keyStoreProvider) ? false : true;
        }
    }

    public synchronized boolean isDstInstalled() {
        return this.vpnDaemon.dstStorage.isKeySystemReady();
    }

    /**
     * The candidate's UTF-8 bytes are checked with an empty first argument. Only KsmResult.SUCCESS
     * counts as a match; every other result means a wrong password.
     */
    public boolean checkPassword(CharSequence candidate) {
        return KsmResult.SUCCESS == this.credentials.getKsm().checkShadow("", Utils.getUTF8bytes(candidate));
    }

    /**
     * When neither stored nor cached credentials exist, this throws the checked VpnConfigException
     * without declaring it. Otherwise it renews the boot and lock times before posting action 12.
     */
    @SneakyThrows
    public void launchVpn() {
        this.LOG.debug("Launching VPN");
        if (!this.credentials.haveStoredCredentials() && !this.credentials.haveCachedCredentials()) {
            LOG.error("no credentials provided");
            throw lombok.Lombok.sneakyThrow(new VpnConfigException());
        } else {
            this.vpnService.updateBootAndLockTimes();
            b4.c_2.c().f(ServiceAction.create(12, "ctrl/launchVpn"));
        }
    }

    /**
     * Unlike launchVpn, missing credentials give false instead of an exception, and the boot and
     * lock times are not renewed before action 5 is posted.
     */
    public boolean launchVpnWithCachedCredentials() {
        this.LOG.debug("Launching VPN (with cached credentials)");
        if (!this.credentials.haveStoredCredentials() && !this.credentials.haveCachedCredentials()) {
            this.LOG.error("Cannot start VPN without credentials!");
            return false;
        } else {
            b4.c_2.c().f(ServiceAction.create(5, "ctrl/launchVpnWithoutPermissions"));
            return true;
        }
    }

    /**
     * A missing key system is only logged and does not return, so action 10 is still posted. The
     * call then blocks until the status store reaches NO_DST.
     */
    public synchronized void removeKeys() {
        if (!this.vpnDaemon.dstStorage.isKeySystemReady()) {
            LOG.error("Remove keys request when no keys installed!");
        }

        LOG.debug("Removing keys...");
        StatusAwaiter awaiter = new StatusMonitor(this.state, VpnStatus.NO_DST);
        b4.c_2.c().f(ServiceAction.create(10, "ctrl/removeKeys"));
        try {
            // An interrupt ends the wait, skips the finished log and keeps the interrupt flag set.
            awaiter.await();
            LOG.debug("Removing keys finished");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

    }

    /**
     * A null value clears the stored password without touching the credentials. A non-null value
     * is also passed on to updateCredentials.
     */
    public void setPassword(CharSequence value) {
        this.password = value;
        if (value != null) {
            this.updateCredentials(CharBuffer.wrap(value));
        }
    }


    /**
     * A null password or a blocked connection only logs and returns. If both the typed and the
     * mapped password fail, VpnConfigException is thrown without being declared.
     */
    @SneakyThrows
    public void connect() {
        CharSequence secret = this.password;
        if (secret == null) {
            secret = null;
        }

        if (secret == null) {
            this.LOG.error("null credentials");
        } else {

            // The status is forced to READY before the blocking checks, so it changes even when
            // the connection then proves impossible.
            if (this.state.getMainStatus() != VpnStatus.READY) {
                this.state.setMainStatus(VpnStatus.READY);
            }

            if (this.isConnectionImpossible()) {
                this.LOG.error("Connection impossible");
            } else {
                if (this.checkPassword(secret)) {
                    this.setPassword(secret);
                    this.launchVpn();
                } else {
                    // retry with the password mapped through the character table
                    CharBuffer converted;
                    // Each character goes through CharTable.charMap. If any character has no
                    // mapping, converted becomes null and the retry is skipped. For example, "ab"
                    // with both letters mapped gives a two-character buffer; if 'b' is unmapped,
                    // converted is null.
                    convert:
                    {
                        StringMap charMap = CharTable.charMap;
                        int index = 0;
                        char[] chars = new char[secret.length()];
                        while (true) {
                            if (index < secret.length()) {
                                Character mapped = (Character) CharTable.charMap.get(secret.charAt(index));
                                if (mapped != null) {
                                    chars[index] = mapped;
                                    ++index;
                                    continue;
                                }
                            } else {
                                converted = CharBuffer.wrap(chars);
                                break;
                            }

                            converted = null;
                            break convert;
                        }
                    }

                    if (converted != null && this.checkPassword(converted)) {
                        this.setPassword(converted);
                        this.launchVpn();
                    } else {
                        // The remaining-attempts count is written to the audit log before the
                        // exception is thrown.
                        int attemptsLeft = this.vpnService.authPolicyPrefs.getRemainingAttempts();
                        this.credentials.logAudit("Incorrect password, attempts remain: " + attemptsLeft);
                        throw lombok.Lombok.sneakyThrow(new VpnConfigException());
                    }
                }
            }
        }
    }

    /**
     * A DELAYED_START status is reset to INITIALIZING; other statuses are left as they are. Stop
     * action 6 is posted in both cases.
     */
    public void stopVpn() {
        if (this.state.getMainStatus() == VpnStatus.DELAYED_START) {
            LOG.debug("Preventing VPN start");
            this.state.setMainStatus(VpnStatus.INITIALIZING);
        } else {
            LOG.debug("Finishing VPN");
        }

        b4.c_2.c().f(ServiceAction.create(6, "ctrl/stop"));
    }

    /** Starts the VPN with the stored or cached credentials (launchVpn, as the status screen calls it). */
    public void start() {
        // Like launchVpn, this can throw VpnConfigException without declaring it.
        launchVpn();
    }

    /** Whether no connection can be made now (isConnectionImpossible, as the status screen calls it). */
    public boolean isBlocked() {
        return isConnectionImpossible();
    }

    /** After a password was entered on the status screen: renews the boot and screen-lock times. */
    public void startSession() {
        this.vpnService.updateBootAndLockTimes();
    }

    /** Stops the VPN: the name the start-up code and the shutdown receiver call it by. */
    public void stop() {
        stopVpn();
    }

    /**
     * Acts only when the imported custom user file exists. It posts the reconfigure ConfigEvent
     * first, then undoes the import in the core, then deletes the import file.
     */
    public void undoCustomUserYaml() {
        if (!this.settings.getCustomUserImportFile().exists()) {
            this.LOG.error("Imported custom user yaml does not exist!");
        } else {
            b4.c_2.c().f(new ConfigEvent("undo-custom-user-yaml/reconfigure"));
            this.credentials.undoImportedCustomUserYaml();
            this.settings.deleteCustomUserImport();
        }
    }

    /**
     * The credentials are always updated with the buffer's UTF-8 bytes. The profile manager
     * adjusts them unless the shadow check returns FAIL, so results other than SUCCESS still lead
     * to the adjustment.
     */
    public void updateCredentials(CharBuffer buffer) {
        this.credentials.updateCredentials(Utils.getUTF8bytes(buffer));
        KsmResult result = this.credentials.getKsm().checkShadow("", Utils.getUTF8bytes(buffer));
        if (KsmResult.FAIL != result) {
            this.vpnDaemon.adjustCredentialsIfNeeded();
        }

    }
}
