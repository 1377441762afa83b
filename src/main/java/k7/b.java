package k7;

import android.content.Context;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's Knox installer (one per process, from d.i()): with device management enabled, an
 * upgrade APK is installed silently through the Knox application policy (b_2.l).
 */
public final class b {
    public static final Logger LOG = LoggerFactory.getLogger(b.class);
    public static final Holder d = new Holder();
    public final Installer b_2 = new Installer();

    private b() {
    }

    /** Holds the one installer. */
    public static final class Holder {
        private b instance;

        public synchronized b i() {
            if (instance == null) {
                instance = new b();
            }
            return instance;
        }
    }

    /** Installs an APK through Knox; false when Knox is not there or refuses it. */
    public static final class Installer {
        public boolean l(Context context, File apk) {
            try {
                ApplicationPolicy policy = EnterpriseDeviceManager.getInstance(context).getApplicationPolicy();
                boolean installed = policy.installApplication(apk.getAbsolutePath(), false);
                LOG.debug("Knox install of {}: {}", apk.getName(), installed);
                return installed;
            } catch (Exception e) {
                LOG.error("Knox install of {} failed", apk.getName(), e);
                return false;
            }
        }
    }
}
