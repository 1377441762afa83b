/*
 * Looks up the installed version name of a package and parses it strictly. A null context, an
 * empty package name or a package that is not installed each yield the shared UNKNOWN_VERSION,
 * which is unparsed and therefore sorts below any parsed version.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.text.TextUtils;

public abstract class InstalledVersionResolver
{
  public static final Logger LOG;
  public static final AppVersion UNKNOWN_VERSION;

  static
  {
    LOG = LoggerFactory.getLogger(InstalledVersionResolver.class);
    UNKNOWN_VERSION = new AppVersion("", 1);
  }

  public static AppVersion installedVersion(final Context context, final String packageName)
  {
    final AppVersion unknown_VERSION = InstalledVersionResolver.UNKNOWN_VERSION;
    final Logger log = InstalledVersionResolver.LOG;
    if(context == null)
    {
      log.trace("context is null");
      return unknown_VERSION;
    }
    if(TextUtils.isEmpty(packageName))
    {
      log.trace("packageName is empty");
      return unknown_VERSION;
    }
    try
    {
      final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 128);
      // A null versionName counts as empty, so it also gives an unparsed version.
      return new AppVersion(packageInfo.versionName, 1);
    }
    catch(final PackageManager.NameNotFoundException ex)
    {
      log.trace("Package {} is not installed", packageName);
      return unknown_VERSION;
    }
  }
}
