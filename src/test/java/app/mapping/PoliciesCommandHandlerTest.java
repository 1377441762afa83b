package app.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.auth.RecoveryPasswordChecker;
import app.database.KeyType;
import app.database.PublicKeyInfo;
import app.policy.PolicyHelper;
import app.policy2.ConfigLoader;
import com.meldator.policies.PoliciesAdminReceiver;
import com.meldator.policies.storage.PoliciesDatabase;
import kotlin.Pair;
import ru.meldator.vipnetandroidclient.awp.AwpAnswer;
import ru.meldator.vipnetandroidclient.awp.AwpCommand;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.main.Utils;

/**
 * The admin workstation's commands and the signed policy YAML, on a Samsung device: the test makes
 * its own key pair and stores its public key as the scope's policy and command keys in the
 * policies database (meldator_policies.db) through the app's DAO.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliciesCommandHandlerTest {
    private static final String SCOPE = "test-scope";

    private Application app;
    // One key for the class: the policies database stays open across the tests of this JVM.
    private static KeyPair keys;
    private PoliciesCommandHandler handler;
    private String sessionId;

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-G991B");
        app = RuntimeEnvironment.getApplication();
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        onReader(() -> {
            PoliciesDatabase.getInstance(app).getPublicKeyInfoDao().insert(
                    new PublicKeyInfo(0, KeyType.POLICY, publicKey, SCOPE, "RSA", "SHA256withRSA"),
                    new PublicKeyInfo(0, KeyType.CACTUS, publicKey, SCOPE, "RSA", "SHA256withRSA"));
            return null;
        });
        handler = new PoliciesCommandHandler();
        // The workstation learns the session from the info command.
        AwpAnswer info = run("{\"version\":1,\"command\":\"info\"}");
        assertEquals("SUCCESS", info.getResult());
        assertEquals(Boolean.TRUE, info.getExtra().get("policiesSupported"));
        sessionId = info.getSessionId();
        assertEquals(handler.getSessionId().toString(), sessionId);
    }

    private String sign(String text) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    private String signedYaml(String id) throws Exception {
        String body = "Version: 2\nConfiguration:\n  id: " + id + "\n  scope: " + SCOPE + "\n"
                + "WorkProfile:\n  GpsRestriction:\n    enabled: true\n...\n";
        String signature = sign(body);
        return body + "# " + signature.substring(0, 64) + "\n# " + signature.substring(64) + "\n";
    }

    private String command(String name, String argument, String session, String signature) {
        return commandWith(name, argument == null ? null : java.util.Collections.singletonList(argument), session, signature);
    }

    private String commandWith(String name, java.util.List<String> arguments, String session, String signature) {
        return new com.google.gson.Gson().toJson(new AwpCommand(1, name, arguments, session, signature));
    }

    /** The commands are read and run on the accessory's reader thread (UsbAccessoryController.run). */
    private final ExecutorService reader = Executors.newSingleThreadExecutor();

    private <T> T onReader(Callable<T> task) throws Exception {
        return reader.submit(task).get();
    }

    private AwpAnswer run(String line) throws Exception {
        return onReader(() -> {
            Pair<AwpCommand, AwpAnswer> parsed = handler.parseCommand(line);
            if (parsed.getSecond() != null) {
                return parsed.getSecond();
            }
            return handler.execute(parsed.getFirst());
        });
    }

    @Test
    public void signedCommandsRunAndBadSignaturesAreRefused() throws Exception {
        String payload = "policies:list-scope-keys " + sessionId;
        // Not a scope command: only the master key may sign it.
        AwpAnswer refused = run(command("policies:add-scope-key", "KEY", sessionId, sign("policies:add-scope-key " + sessionId)));
        assertEquals("ERROR_INVALID_COMMAND_SIGNATURE", refused.getResult());
        // A scope command signed with the scope's command key.
        AwpAnswer reset = run(command("policies:reset-password", null, sessionId, sign("policies:reset-password " + sessionId)));
        assertEquals("SUCCESS", reset.getResult());
        // Signed over another session or another command.
        assertEquals("ERROR_WRONG_SESSION_ID",
                run(command("policies:reset-password", null, "00000000-0000-0000-0000-000000000000", sign("policies:reset-password " + sessionId))).getResult());
        assertEquals("ERROR_INVALID_COMMAND_SIGNATURE",
                run(command("policies:reset-password", null, sessionId, sign(payload))).getResult());
        assertEquals("ERROR_INVALID_COMMAND", run("{\"version\":1,\"command\":\"policies:activate\",\"sessionId\":\"" + sessionId + "\"}").getResult());
        assertEquals("ERROR_UNKNOWN_COMMAND", run("{\"version\":1,\"command\":\"reboot\"}").getResult());
        // The database holds the built-in master key and the test's scope keys.
        AwpAnswer keyList = run("{\"version\":1,\"command\":\"policies:list-scope-keys\"}");
        assertTrue(keyList.getExtra().values().contains("Default (RSA, SHA256withRSA) MASTER"));
        assertTrue(keyList.getExtra().values().contains(SCOPE + " (RSA, SHA256withRSA) CACTUS"));
    }

    @Test
    public void signedPolicyYamlIsAppliedAndBadlySignedOneRefused() throws Exception {
        String before = ConfigLoader.defaultConfig.current().configId;
        String good = signedYaml("cfg-1");
        String tampered = good.replace("enabled: true", "enabled: false");

        AwpAnswer bad = run(command("policies:apply-config", tampered, sessionId, sign("policies:apply-config " + sessionId)));
        assertEquals("ERROR_INCORRECT_POLICIES_CONFIGURATION", bad.getResult());
        assertEquals(before, ConfigLoader.defaultConfig.current().configId);

        AwpAnswer applied = run(command("policies:apply-config", good, sessionId, sign("policies:apply-config " + sessionId)));
        // The configuration is stored and loaded; activating the policies then stops at the missing Knox licence key.
        assertEquals("ERROR_MISSING_KNOX_LICENSE_KEY", applied.getResult());
        assertEquals("cfg-1", ConfigLoader.defaultConfig.current().configId);
        assertEquals(SCOPE, ConfigLoader.defaultConfig.current().scope);
        assertEquals(good, new String(java.nio.file.Files.readAllBytes(PolicyHelper.getPolicyFile(app).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void qualifiedDeviceKeysWhoseKeyTextEndsAtItsEndLineAreRefused() throws Exception {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setDeviceOwner(new ComponentName(app, PoliciesAdminReceiver.class));
        // The key as a PEM text with no line break after its end line.
        String key = "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP)
                + "\n-----END PUBLIC KEY-----";
        AwpAnswer answer = run(commandWith("policies:install-qualified-device-keys",
                java.util.Arrays.asList("Version: 1", key, key, SCOPE, "RSA", "SHA256withRSA"), null, null));
        assertEquals("ERROR_INVALID_COMMAND", answer.getResult());
    }

    @Test
    public void recoveryPasswordSetByTheWorkstationIsChecked() throws Exception {
        String hash = Utils.getHash64("Recovery-1".getBytes(StandardCharsets.UTF_8), "SHA-256");
        AwpAnswer set = run(commandWith("policies:set-password", java.util.Arrays.asList(hash, "SHA-256"), sessionId,
                sign("policies:set-password " + sessionId)));
        assertEquals("SUCCESS", set.getResult());
        RecoveryPasswordChecker checker = (RecoveryPasswordChecker) CaltaLioClientApp.appComponent().recoveryPasswordCheckerProvider.get();
        assertFalse(checker.verifyRecoveryPassword("Recovery-2"));
        assertTrue(checker.locked);
        assertTrue(checker.verifyRecoveryPassword("Recovery-1"));
        assertFalse(checker.locked);
    }
}
