package app.policy2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import app.database.KeyType;
import app.database.PublicKeyInfo;
import app.mapping.PoliciesCommandHandler;
import app.policy.PoliciesControllerProvider;
import com.google.gson.Gson;
import com.meldator.policies.PoliciesAdminReceiver;
import com.meldator.policies.storage.PoliciesDatabase;
import com.samsung.android.knox.EnterpriseDeviceManager;
import kotlin.Pair;
import ru.meldator.vipnetandroidclient.awp.AwpAnswer;
import ru.meldator.vipnetandroidclient.awp.AwpCommand;

/**
 * Activating the device policies from the admin workstation on a Samsung device whose device
 * administrator is active: the Knox licence key is stored, the controller asks Knox to activate
 * it, the Knox licence refuses (the stand-in never accepts a key), and no restriction reaches Knox.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliciesActivationTest {

    @Test
    public void activationStopsAtTheKnoxLicenceRefusal() throws Exception {
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-G991B");
        Application app = RuntimeEnvironment.getApplication();
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, PoliciesAdminReceiver.class));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        ExecutorService reader = Executors.newSingleThreadExecutor();
        PoliciesCommandHandler handler = reader.submit(() -> {
            PoliciesDatabase.getInstance(app).getPublicKeyInfoDao().insert(
                    new PublicKeyInfo(0, KeyType.CACTUS, publicKey, "test-scope", "RSA", "SHA256withRSA"));
            return new PoliciesCommandHandler();
        }).get();
        String session = handler.getSessionId().toString();

        assertEquals("ERROR_MISSING_KNOX_LICENSE_KEY", reader.submit(() -> run(handler,
                command("policies:activate", null, session, sign(keys, "policies:activate " + session)))).get().getResult());
        assertEquals("SUCCESS", reader.submit(() -> run(handler,
                command("policies:install-knox-license-key", "KLM-TEST-KEY", null, null))).get().getResult());
        assertEquals("SUCCESS", reader.submit(() -> run(handler,
                command("policies:activate", null, session, sign(keys, "policies:activate " + session)))).get().getResult());

        PoliciesController controller = PoliciesControllerProvider.get(app);
        assertEquals(PolicyState.ACTIVATING_KNOX, controller.getState());
        // The licence status broadcast: refused, shown, and the controller settles without policies.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertEquals(PolicyState.DEVICE_ADMIN_ACTIVATED, controller.getState());
        PoliciesStatusInfo status = controller.currentStatus();
        assertFalse(status.knoxLicenseInstalled);
        assertFalse(status.activated);
        assertTrue(EnterpriseDeviceManager.getInstance(app).getRestrictionPolicy().isFactoryResetAllowed());
        assertTrue(EnterpriseDeviceManager.getInstance(app).getLocationPolicy().isGPSStateChangeAllowed());
        reader.shutdown();
    }

    private static String sign(KeyPair keys, String text) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    private static String command(String name, String argument, String session, String signature) {
        return new Gson().toJson(new AwpCommand(1, name,
                argument == null ? null : Collections.singletonList(argument), session, signature));
    }

    private static AwpAnswer run(PoliciesCommandHandler handler, String line) {
        Pair<AwpCommand, AwpAnswer> parsed = handler.parseCommand(line);
        return parsed.getSecond() != null ? parsed.getSecond() : handler.execute(parsed.getFirst());
    }
}
