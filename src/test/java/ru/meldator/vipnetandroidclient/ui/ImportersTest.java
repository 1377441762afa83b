package ru.meldator.vipnetandroidclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.proto.PathType;

import host.DstFiles;
import host.NativeCoreStandIn;

import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * Each importer, with keys installed, fed a file of its format as OpenFileActivity hands it on:
 * the importer (once the user applies it) checks the size and hands the file to the core. The CMS
 * and CTL updates go to the transport at once; the firewall rules, vpnconfig and user YAML the core
 * judges by their form: a good one of each is applied, a broken one refused; a vpnconfig too big
 * never reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportersTest {

    private static final Application app = RuntimeEnvironment.getApplication();

    private static File file(String name, String content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    /** Opens the importer for the file and presses its apply button, where it asks for one. */
    private static Activity apply(Class<? extends Activity> importer, File file) {
        Intent intent = new Intent(app, importer).setData(Uri.fromFile(file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Activity activity = Robolectric.buildActivity(importer, intent).setup().get();
        android.view.View button = activity.findViewById(app.getResources().getIdentifier("apply_button", "id", app.getPackageName()));
        if (button != null) {
            button.performClick();
        }
        assertTrue(importer.getSimpleName(), activity.isFinishing());
        return activity;
    }

    private static boolean toast(String name) {
        return ShadowToast.showedToast(app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName())));
    }

    private static boolean coreWasAsked(String call) {
        for (String c : NativeCoreStandIn.state.calls) {
            if (c.startsWith(call)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachImporterHandsItsFileToTheCore() throws Exception {
        // Keys installed as the key install task installs them.
        CaltaLioCoreImpl core = (CaltaLioCoreImpl) CaltaLioClientApp.b().b();
        File keys = new DstFiles().writeTo(new File(app.getCacheDir(), "keys.dst"));
        core.getKsm().installKeys(keys.getPath(), "secret".getBytes(StandardCharsets.UTF_8));
        core.updateCredentials("secret".getBytes(StandardCharsets.UTF_8));

        apply(ImportCmsActivity.class, file("update.cms", "0\u0082\u0001\u0002 signed update"));
        assertTrue(toast("import_accepted"));
        assertTrue(NativeCoreStandIn.state.calls.toString(), coreWasAsked("importTransportUpdateFile " + new File(core.getDynPath().resolvePath(PathType.Profile), "import")));

        NativeCoreStandIn.state.calls.clear();
        apply(ImportCtlActivity.class, file("list.ctl", "ITCS ctl list"));
        assertTrue(coreWasAsked("importTransportUpdateFile "));

        apply(ApplyFwXmlActivity.class, file("cut-fw.xml", "<firewall><rule action=\"pass\" po"));
        assertTrue(toast("firewall_rules_error"));
        assertFalse(core.isUserFwRules());
        apply(ApplyFwXmlActivity.class, file("lab-fw.xml", "<firewall><rule action=\"pass\" port=\"443\"/></firewall>"));
        assertTrue(toast("firewall_rules_accepted"));
        assertTrue(core.isUserFwRules());

        StringBuilder big = new StringBuilder("[vpn]\n");
        while (big.length() < 5120) {
            big.append("route=10.0.0.0/8\n");
        }
        apply(ApplyVpnConfigActivity.class, file("big.vpnconfig", big.toString()));
        assertTrue(toast("vpn_config_error"));
        assertFalse(coreWasAsked("isUserVpnConfigCorrect "));
        apply(ApplyVpnConfigActivity.class, file("photo.vpnconfig", "\u0089PNG\r\n\u001a\n\0\0\0\rIHDR\0\0\0\u0010"));
        assertTrue(toast("vpn_config_error_applying"));
        apply(ApplyVpnConfigActivity.class, file("split.vpnconfig", "[routes]\nexclude=172.16.0.0/12\n"));
        assertTrue(toast("vpn_config_accepted"));
        assertTrue(coreWasAsked("notifyUserVpnConfigChanged"));

        apply(ImportCustomUserYamlActivity.class, file("cut.yaml", "proxy:\n  host: [10.20.30.40\n"));
        assertTrue(toast("import_custom_user_config_error_applying"));
        String courier = "proxy:\n  host: 10.20.30.40\n  port: 3128\n";
        apply(ImportCustomUserYamlActivity.class, file("courier.yaml", courier));
        assertTrue(toast("import_custom_user_config_accepted"));
        assertEquals(courier, NativeCoreStandIn.state.importedYaml);
    }
}
