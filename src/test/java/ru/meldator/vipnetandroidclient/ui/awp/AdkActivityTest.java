package ru.meldator.vipnetandroidclient.ui.awp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import eldatra.UsbAccessoryController;

/**
 * The admin workstation attached as a USB accessory: the system opens the workstation screen
 * (USB_ACCESSORY_ATTACHED), which opens the accessory and answers the workstation's command on it.
 * Robolectric's accessory is a file: it holds the command, and the answer is written after it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdkActivityTest {

    @Test
    public void workstationCommandIsAnsweredOverTheAccessory() throws Exception {
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-G991B");
        Application app = RuntimeEnvironment.getApplication();
        String command = "{\"version\":1,\"command\":\"info\"}";
        File accessoryFile = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("usb-accessory").toFile(),
                "usb-accessory-file");
        Files.write(accessoryFile.toPath(), command.getBytes(StandardCharsets.UTF_8));
        UsbAccessory accessory = ReflectionHelpers.callConstructor(UsbAccessory.class,
                ClassParameter.from(String.class, "Workstation"), ClassParameter.from(String.class, "AWP"),
                ClassParameter.from(String.class, "admin workstation"), ClassParameter.from(String.class, "1"),
                ClassParameter.from(String.class, null), ClassParameter.from(String.class, "1"));
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).setAttachedUsbAccessory(accessory);
        shadowOf(usbManager).grantPermission(accessory);

        Intent attached = new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED).setPackage(app.getPackageName());
        assertEquals(AdkActivity.class.getName(), app.getPackageManager().resolveActivity(attached, 0).activityInfo.name);
        ActivityController<AdkActivity> controller = Robolectric.buildActivity(AdkActivity.class,
                attached.setClassName(app, AdkActivity.class.getName())).setup();
        UsbAccessoryController session = controller.get().getViewModel();

        long end = System.currentTimeMillis() + 60_000;
        while (!session.getLogText().contains("finished") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(session.getLogText(), session.getLogText().contains("finished"));
        String written = new String(Files.readAllBytes(accessoryFile.toPath()), StandardCharsets.UTF_8);
        JsonObject answer = new Gson().fromJson(written.substring(command.length()), JsonObject.class);
        assertEquals("SUCCESS", answer.get("result").getAsString());
        assertTrue(answer.getAsJsonObject("extra").get("policiesSupported").getAsBoolean());
        assertEquals("NO_DST", answer.getAsJsonObject("extra").get("vpnStatus").getAsString());
        assertTrue(session.getLogText().contains(answer.get("sessionId").getAsString()));
    }
}
