package ru.meldator.vipnetandroidclient.ui.awp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import app.database.KeyType;
import app.database.PublicKeyInfo;
import app.mapping.PoliciesCommandHandler;
import app.policy.PoliciesControllerProvider;
import app.policy2.PoliciesController;
import app.policy2.PolicyState;
import com.google.gson.Gson;
import com.meldator.policies.PoliciesAdminReceiver;
import com.meldator.policies.storage.PoliciesDatabase;
import kotlin.Pair;
import ru.meldator.vipnetandroidclient.awp.AwpAnswer;
import ru.meldator.vipnetandroidclient.awp.AwpCommand;

/**
 * Device administrator activation from the workstation screen: the workstation asks to activate
 * the policies while the app is no device administrator, the screen asks the user to make it one,
 * the user agrees and the system reports the administrator enabled (an MDM event).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAdminActivationTest {

    @Test
    public void workstationActivationMakesTheAppDeviceAdministrator() throws Exception {
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-G991B");
        Application app = RuntimeEnvironment.getApplication();
        AdkActivity screen = Robolectric.buildActivity(AdkActivity.class).setup().get();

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
        assertEquals("SUCCESS", reader.submit(() -> run(handler,
                command("policies:install-knox-license-key", "KLM-TEST-KEY", null, null))).get().getResult());
        assertEquals("SUCCESS", reader.submit(() -> run(handler,
                command("policies:activate", null, session, sign(keys, "policies:activate " + session)))).get().getResult());
        reader.shutdown();
        shadowOf(Looper.getMainLooper()).idle();

        PoliciesController controller = PoliciesControllerProvider.get(app);
        assertEquals(PolicyState.ACTIVATING_DEVICE_ADMIN, controller.getState());
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        ComponentName admin = request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName.class);
        assertEquals(new ComponentName(app, PoliciesAdminReceiver.class), admin);

        // The user agrees: the system makes the app an administrator and tells its receiver.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PolicyState.DEVICE_ADMIN_ACTIVATED, controller.getState());
        assertTrue(controller.currentStatus().deviceAdmin);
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
