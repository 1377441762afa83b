package ru.meldator.vipnetandroidclient.ui;

import app.vpn.util.VpnEnumUtils;

import app.wrapper.AppSettings;

import util.key.AlertBuilder;

import text.DeviceUtils;

import E4.k_2;

import T0.m;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.work.u_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import validation.Log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.keysetup.OpenDstActivity;
import kotlin.text.Charsets;

/**
 * Detects the format of an opened file by its first bytes and forwards it
 * to the matching import activity:<ul>
 * <li> DST and DS5 files;
 * <li> CTL files;
 * <li> CMS files;
 * <li> VPN configuration files;
 * <li> firewall XML files;
 * <li> YAML files.
 * </ul>
 */
public final class OpenFileActivity extends AbstractImportActivity {
    public static final Logger LOGGER2 = LoggerFactory.getLogger(OpenFileActivity.class);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        (Build.VERSION.SDK_INT >= 31 ? new Q.b(this) : new app.version.library.AppHolder(11, this)).u();
        super.onCreate(savedInstanceState);
        app.version.library.AppHolder.getSharedStore();
        if (uri == null) {
            // The base activity has already finished itself
            return;
        }

        final int[] permissions = new int[]{2};
        if ((!u_2.b(this, permissions)) && (Build.VERSION.SDK_INT < 33))
            u_2.e(this, 1165, permissions);
        else
            openFile();
    }

    @Override
    public final void openFile() {
        LOGGER2.info("Open uri: " + uri);
        final ContentResolver contentResolver = getContentResolver();
        // Read the first bytes of the file to detect its format
        final byte[] bs = new byte[64];
        int fromBinaryStream = 0;
        try {
            final InputStream input = contentResolver.openInputStream(uri);
            if (input != null) {
                final int count;
                try (InputStream stream = input instanceof BufferedInputStream ? input : new BufferedInputStream(input, 64)) {
                    count = stream.read(bs);
                }
                fromBinaryStream = count;
            }
        }
        catch (IOException e) {
            LOGGER.error("Cannot read " + uri);
        }
        LOGGER.trace("Read " + fromBinaryStream + " bytes");
        if (fromBinaryStream <= 0) {
            cancelImport(R.string.lb_error);
            return;
        }
        final StringBuilder sb = new StringBuilder();
        final Iterator iterator = new E4.a_2(1, bs);
        while (iterator.hasNext()) {
            final Object[] array2 = new Object[1];
            array2[0] = ((Number) iterator.next()).byteValue();
            sb.append(String.format(Locale.US, "%02x ", Arrays.copyOf(array2, 1)));
        }
        final String string = sb.toString();
        LOGGER2.trace("Read bytes: {}", string);
        final AppSettings msgSvc = new AppSettings(8, new AlertBuilder[]{DeviceUtils.signatureAt(0, "ITCSSTRG")});
        final AppSettings msgSvc2 = new AppSettings(8, new AlertBuilder[]{DeviceUtils.signatureAt(0, "PK\u0003\u0004")});
        final AppSettings msgSvc3 = new AppSettings(8, new AlertBuilder[]{DeviceUtils.signatureAt(0, "[")});
        final AppSettings msgSvc4 = new AppSettings(8, new AlertBuilder[]{DeviceUtils.signatureAt(0, "ITCS"), DeviceUtils.signatureAt(46, ".ctl")});
        final AppSettings msgSvc5 = new AppSettings(8, new AlertBuilder[]{DeviceUtils.signatureAt(0, "0")});
        final AppSettings msgSvc6 = new AppSettings(8, new AlertBuilder[]{DeviceUtils.signatureAt(0, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>")});
        Class cls;
        if (msgSvc2.matches(bs)) {
            LOGGER2.info("DS5 alike file detected");
            cls = OpenDstActivity.class;
        }
        else if (msgSvc.matches(bs)) {
            LOGGER2.info("DST alike file detected");
            cls = OpenDstActivity.class;
        }
        else if (msgSvc4.matches(bs)) {
            LOGGER2.info("CTL alike file detected");
            cls = ImportCtlActivity.class;
        }
        else if (msgSvc5.matches(bs)) {
            LOGGER2.info("CMS alike file detected");
            cls = ImportCmsActivity.class;
        }
        else if (msgSvc3.matches(bs)) {
            LOGGER2.info("VPNCONFIG alike file detected");
            cls = ApplyVpnConfigActivity.class;
        }
        else {
            if (!msgSvc6.matches(bs)) {
                boolean valid = false;
                final W4.c_2 intRange = new W4.c_2(0, fromBinaryStream - 1, 1);
                byte[] copyRange;
                if (intRange.isEmpty()) {
                    copyRange = new byte[0];
                }
                else {
                    copyRange = E4.i.H(0, intRange.c + 1, bs);
                }
                final List lines = Z4.d_2.Q(new String(copyRange, Charsets.UTF_8));
                int n3 = lines.size();
                // Try ever shorter leading parts of the text as YAML
                while (n3 > 0) {
                    final String elementText2 = k_2.Q(lines.subList(0, n3), "\n", null, null, null, 62).concat("\n");
                    final String elementText = VpnEnumUtils.concatThree("Checking\n>~~~\n", elementText2, ">~~~");
                    final Logger log = Log.LOGGER;
                    log.trace(elementText);
                    try {
                        final Object load = new m(5).d(elementText2);
                        final Map map = (Map) load;
                        log.debug("Yaml part:\n~~~\n" + elementText2 + "~~~\nparsed:\n{}", map);
                        valid = true;
                    }
                    catch (final Exception ex) {
                        log.error(u_2.s(elementText2, " validation error: {}"), ex.getMessage());
                        --n3;
                        continue;
                    }
                    break;
                }
                if (valid) {
                    LOGGER2.info("YAML alike file detected");
                    cls = ImportCustomUserYamlActivity.class;
                    final Intent intent = new Intent(this, cls);
                    intent.addFlags(1);
                    intent.setData(uri);
                    startActivity(intent);
                    finish();
                    return;
                }
                LOGGER2.error("unknown file format");
                cancelImport(R.string.lb_error);
                return;
            }
            LOGGER2.info("FWXML alike file detected");
            cls = ApplyFwXmlActivity.class;
        }

        final Intent intent = new Intent(this, cls);
        intent.addFlags(1);
        intent.setData(uri);
        startActivity(intent);
        finish();
    }
}
