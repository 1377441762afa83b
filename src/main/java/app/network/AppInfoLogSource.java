package app.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.acra.config.CoreConfiguration;

/**
 * The application and device facts at the top of a report: package, version, Android release,
 * device.
 */
public class AppInfoLogSource extends ReportFile {
    public final Context context;
    public final CoreConfiguration config;

    public AppInfoLogSource(Context context, CoreConfiguration config) {
        super("app_info.txt");
        this.context = context;
        this.config = config;
    }

    @Override
    public String buildContent() {
        StringBuilder sb = new StringBuilder();
        sb.append("Package: ").append(context.getPackageName()).append('\n');
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("Version: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
        } catch (Exception e) {
            sb.append("Version: ").append(e.getMessage()).append('\n');
        }
        sb.append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        sb.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        return sb.toString();
    }
}
