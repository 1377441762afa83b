/*
 * Keeps a Knox app-package whitelist in line with configuration. applyPolicy builds the wanted
 * list from this app's own package names plus the string entries of the "packages" config value,
 * and adds each entry to the Knox whitelist. It then removes the packages that E4.k_2.U picks from
 * the stored and wanted lists. Packages added in a run are written to the whitelistApp table,
 * which the next run reads back as its starting point. When the policy is not enabled, applyPolicy
 * defers to clearPolicy, which empties the Knox whitelist and both disable-update lists.
 */
package app.knox.account;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.dao.DaoUtils;
import app.database.AppSignatureDao;
import app.database.DbUtils;
import app.database.WhitelistedApp;
import app.policy.PolicyHelper;
import app.ui.ProviderFactory;

import com.samsung.android.knox.application.ApplicationPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppPackageWhitelist extends ConfigurablePolicy {

	public static final Logger LOG = LoggerFactory.getLogger(AppPackageWhitelist.class);

	public final Context context;
	public final kotlin.Lazy daoLazy;

	public final String featureName = "AppPackageWhitelist";
	/**
	 * Built from this app's package name. These entries always come first in the wanted list, and
	 * they are the only packages whose uninstallation applyPolicy and clearPolicy change.
	 */
	public final List<String> ownPackages;

	public AppPackageWhitelist(Context context, PolicyHelper policyHelper) {
		super(context, policyHelper);
		this.context = context;
		this.daoLazy = I1.a_2.o(new ProviderFactory(26, this));
		this.ownPackages = android.support.v4.media.session.b.p(context.getPackageName());
	}

	@Override
	public boolean applyPolicy() {

		// A disabled policy is applied by clearing it, so the Knox lists are emptied and the state
		// is saved as false.
		if (!isEnabled()) {
			return clearPolicy();
		}

		List<String> packages = getConfiguredPackages();

		// Load the packages whitelisted by the previous run
		AppSignatureDao whitelistDao = (AppSignatureDao) daoLazy.getValue();
		// Reads every stored row. Room pools the acquired query, so it must be released; the
		// finally block does this and closes the cursor even if reading a row throws.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM whitelistApp", 0);
		RoomDatabase database = whitelistDao.database;
		database.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(database, query, false, null);
		List<WhitelistedApp> storedApps;
		try {
			int uidIndex = DbUtils.getColumnIndex(cursor, "uid");
			int packageNameIndex = DbUtils.getColumnIndex(cursor, "packageName");
			int signatureIndex = DbUtils.getColumnIndex(cursor, "signature");
			storedApps = new ArrayList<>();
			while (cursor.moveToNext()) {
				int uid = cursor.getInt(uidIndex);
				String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
				String signature = cursor.isNull(signatureIndex) ? null : cursor.getString(signatureIndex);
				storedApps.add(new WhitelistedApp(uid, packageName, signature));
			}
		} finally {
			cursor.close();
			query.release();
		}
		List<String> storedPackages = new ArrayList<>();
		for (WhitelistedApp whitelistedApp : storedApps) {
			storedPackages.add(whitelistedApp.packageName);
		}

		List<String> whitelistPackages = E4.k_2.c0(storedPackages);
		// Holds only the packages whose whitelist add succeeded in this run. This list alone
		// decides what is stored and what applyPolicy returns.
		List<String> whitelistedPackages = new ArrayList<>();

		LOG.debug("Packages to whitelist: [{}]", I1.a_2.m(packages));
		if (!packages.isEmpty()) {
			List<String> addedToWhitelist = new ArrayList<>();
			ApplicationPolicy applicationPolicy = this.applicationPolicy;
			if (applicationPolicy != null) {
				// Each package is whitelisted on its own, so a failure only logs and skips that
				// package. Successful packages are collected for the disable-update call below,
				// and own packages also get uninstallation disabled.
				for (String pkg : packages) {
					if (applicationPolicy.addAppPackageNameToWhiteList(pkg)) {
						addedToWhitelist.add(pkg);
						if (ownPackages.contains(pkg)) {
							applicationPolicy.setApplicationUninstallationDisabled(pkg);
						}
						LOG.debug("Package '" + pkg + "' added to white list");
					} else {
						LOG.error("Failed to add package '" + pkg + "' to white list");
					}
				}
				// Only packages whitelisted just now are passed, so a failed add never reaches the
				// disable-update whitelist.
				if (!applicationPolicy.addPackagesToDisableUpdateWhiteList(addedToWhitelist, true)) {
					LOG.error("Failed to add packages to disable update white list");
				}
			} else {
				LOG.error("Application policy is null!");
			}
			LOG.debug("Packages whitelisted: [{}]", I1.a_2.m(addedToWhitelist));
			whitelistedPackages.addAll(addedToWhitelist);
		}

		// Each package in this result is taken out of the whitelist, and own packages get
		// uninstallation re-enabled. Failures are logged and do not change the return value.
		List<String> packagesToRemove = E4.k_2.U(whitelistPackages, packages);
		LOG.debug("Packages to remove from whitelist: [{}]", I1.a_2.m(packagesToRemove));
		if (!packagesToRemove.isEmpty()) {
			List<String> removedFromWhitelist = new ArrayList<>();

			ApplicationPolicy applicationPolicy = this.applicationPolicy;
			if (applicationPolicy != null) {
				for (String pkg : packagesToRemove) {
					if (applicationPolicy.removeAppPackageNameFromWhiteList(pkg)) {
						removedFromWhitelist.add(pkg);
						if (ownPackages.contains(pkg)) {
							applicationPolicy.setApplicationUninstallationEnabled(pkg);
						}
						LOG.debug("Package '" + pkg + "' removed from white list");
					} else {
						LOG.error("Failed to remove package '" + pkg + "' from white list");
					}
				}
				if (!applicationPolicy.removePackagesFromDisableUpdateWhiteList(removedFromWhitelist)) {
					LOG.error("Failed to remove packages from disable update white list");
				}
			} else {
				LOG.error("Application policy is null!");
			}
			LOG.debug("Packages removed from whitelist: [{}]", I1.a_2.m(removedFromWhitelist));
		}

		AppSignatureDao appSignatureDao = (AppSignatureDao) daoLazy.getValue();
		List<WhitelistedApp> whitelistedApps = new ArrayList<>();
		for (String pkg : whitelistedPackages) {
			whitelistedApps.add(new WhitelistedApp(0, pkg, ""));
		}
		RoomDatabase writeDatabase = appSignatureDao.database;
		// replaceAll runs inside one transaction, so its changes commit only if it returns
		// normally. If it throws, endTransaction rolls them back and the old rows stay.
		writeDatabase.beginTransaction();
		try {
			DaoUtils.replaceAll(appSignatureDao, whitelistedApps);
			writeDatabase.setTransactionSuccessful();
		} finally {
			writeDatabase.endTransaction();
		}

		// True is saved and returned only when at least one package was whitelisted. A null
		// application policy leaves the list empty, so the table is emptied and false results.
		saveState(!whitelistedPackages.isEmpty());
		return !whitelistedPackages.isEmpty();
	}

	@Override
	public boolean clearPolicy() {
		ApplicationPolicy applicationPolicy = this.applicationPolicy;
		if (applicationPolicy != null) {

			// Each clear is attempted even if an earlier one fails. Failures are only logged, and
			// true is returned whenever the application policy exists.
			if (!applicationPolicy.clearAppPackageNameFromList()) {
				LOG.error("Cannot clear app packages whitelist");
			}
			if (!applicationPolicy.clearDisableUpdateWhiteList()) {
				LOG.error("Cannot clear disable update whitelist");
			}
			if (!applicationPolicy.clearDisableUpdateBlackList()) {
				LOG.error("Cannot clear disable update blacklist");
			}
			for (String ownPackageName : ownPackages) {
				applicationPolicy.setApplicationUninstallationEnabled(ownPackageName);
			}
			saveState(false);
		} else {
			LOG.error("Application policy is null!");
			return false;
		}

		return true;
	}

	@Override
	public String getName() {
		return featureName;
	}

	/**
	 * Example: with "packages" set to ["a", 5, "b"], the result is the own package names followed
	 * by "a" and "b"; 5 is dropped because it is not a String. If "packages" is missing or not a
	 * List, only the own package names are returned.
	 */
	public final ArrayList<String> getConfiguredPackages() {
		ArrayList<String> result = new ArrayList<>();
		result.addAll(ownPackages);

		Object packagesAsObject = readConfig("packages");
		List packagesAsList = packagesAsObject instanceof List ? (List) packagesAsObject : null;

		Iterator packagesIter = (packagesAsList == null ? new ArrayList() : packagesAsList).iterator();
		List<String> packagesFiltered = new ArrayList<>();
		while (packagesIter.hasNext()) {
			Object next = packagesIter.next();
			if (next instanceof String) {
				packagesFiltered.add((String) next);
			}
		}
		result.addAll(packagesFiltered);
		return result;
	}
}
