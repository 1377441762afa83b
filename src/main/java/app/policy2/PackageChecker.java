/*
 * Holds the PackageManager taken from the given context and a class logger; it has no methods of
 * its own.
 */
package app.policy2;

import android.content.Context;
import android.content.pm.PackageManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PackageChecker {
    public static final Logger LOG = LoggerFactory.getLogger(PackageChecker.class);

    public final PackageManager packageManager;

    public PackageChecker(Context context) {
        packageManager = context.getPackageManager();
    }
}
