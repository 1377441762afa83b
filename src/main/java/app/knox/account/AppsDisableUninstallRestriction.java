/*
 * Disables uninstallation for the string entries of the "apps" config value and re-enables it for
 * other packages recorded earlier. applyPolicy reads the packages stored by the previous run from
 * the uninstallDisabledApp table and derives three lists from the stored and configured packages.
 * It re-enables uninstallation for one list through enablePackages and disables it for another.
 * Finally it rewrites the table with the kept and newly disabled packages. When the policy is not
 * enabled, applyPolicy defers to clearPolicy, which re-enables configured packages and empties the
 * table.
 */
package app.knox.account;

import E4.B_2;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.database.DbUtils;
import app.database.UninstallDisabledApp;
import app.database.UninstallDisabledAppDao;
import app.policy.PolicyHelper;
import app.ui.ProviderFactory;

import com.samsung.android.knox.application.ApplicationPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppsDisableUninstallRestriction extends ConfigurablePolicy {

	public static final Logger LOG = LoggerFactory.getLogger(AppsDisableUninstallRestriction.class);

	public final Context context;
	public final String featureName = "AppsDisableUninstallRestriction";
	public final kotlin.Lazy daoLazy;

	/**
	 * Compared against each package in enablePackages and clearPolicy, so this app's own
	 * uninstallation is never re-enabled from here.
	 */
	public final String ownPackageName;

	public AppsDisableUninstallRestriction(Context context, PolicyHelper policyHelper) {
		super(context, policyHelper);
		this.context = context;
		this.daoLazy = I1.a_2.o(new ProviderFactory(27, this));
		this.ownPackageName = context.getPackageName();
	}

	@Override
	public boolean applyPolicy() {

		if (!isEnabled()) {
			return clearPolicy();
		}

		// Load the packages stored by the previous run
		UninstallDisabledAppDao storedAppDao = (UninstallDisabledAppDao) daoLazy.getValue();
		// The finally block closes the cursor and releases the pooled query even if reading a row
		// fails.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM uninstallDisabledApp", 0);
		RoomDatabase database = storedAppDao.database;
		database.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(database, query, false, null);
		List<UninstallDisabledApp> storedApps;
		try {
			int uidIndex = DbUtils.getColumnIndex(cursor, "uid");
			int packageNameIndex = DbUtils.getColumnIndex(cursor, "packageName");
			storedApps = new ArrayList<>();
			while (cursor.moveToNext()) {
				int uid = cursor.getInt(uidIndex);
				String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
				storedApps.add(new UninstallDisabledApp(uid, packageName));
			}
		} finally {
			cursor.close();
			query.release();
		}
		List<String> storedPackages = new ArrayList<>();
		for (UninstallDisabledApp storedApp : storedApps) {
			storedPackages.add(storedApp.packageName);
		}

		List<String> disabledApps = E4.k_2.c0(storedPackages);
		// getConfiguredApps re-reads the "apps" config on each of these three calls, building a
		// fresh list every time.
		LinkedHashSet<String> appsToKeepDisabled = E4.k_2.N(disabledApps, getConfiguredApps());
		LOG.debug("Packages to keep uninstall disabled: [{}]", I1.a_2.m(appsToKeepDisabled));

		List<String> appsToEnable = E4.k_2.U(disabledApps, getConfiguredApps());
		LOG.debug("Packages to enable uninstall: [{}]", I1.a_2.m(appsToEnable));

		List<String> appsToDisable = E4.k_2.U(getConfiguredApps(), disabledApps);
		LOG.debug("Packages to disable uninstall: [{}]", I1.a_2.m(appsToDisable));

		List<String> enabledApps = enablePackages(appsToEnable);
		LOG.debug("Packages uninstall enabled: [{}]", I1.a_2.m(enabledApps));

		ArrayList<String> disabledApps2 = new ArrayList<>();
		ApplicationPolicy applicationPolicy = this.applicationPolicy;
		// Without an application policy nothing is disabled and this list stays empty, so only the
		// kept packages get stored.
		if (applicationPolicy == null) {
			LOG.error("Application policy is null!");
		} else {
			for (String pkg : appsToDisable) {
				// Each package is recorded as disabled as soon as this call returns without
				// throwing.
				applicationPolicy.setApplicationUninstallationDisabled(pkg);
				disabledApps2.add(pkg);
				LOG.debug("Package '" + pkg + "' uninstall disabled");
			}
		}

		LOG.debug("Packages uninstall disabled: [{}]", I1.a_2.m(disabledApps2));

		LinkedHashSet<String> keepAndDisabledApps = B_2.E(appsToKeepDisabled, disabledApps2);
		UninstallDisabledAppDao uninstallDisabledAppDao = (UninstallDisabledAppDao) daoLazy.getValue();

		List<UninstallDisabledApp> uninstallDisabledAppList = new ArrayList<>();
		for (String pkg : keepAndDisabledApps) {
			uninstallDisabledAppList.add(new UninstallDisabledApp(0, pkg));
		}
		// Replace the stored packages with the current ones
		RoomDatabase writeDatabase = uninstallDisabledAppDao.database;
		// The delete and the insert share one outer transaction, and the insert's nested
		// transaction joins it. The old rows are therefore removed only if the new ones are
		// written too. An empty list skips the insert and leaves the table empty.
		writeDatabase.beginTransaction();
		try {
			uninstallDisabledAppDao.deleteAll();
			if (!uninstallDisabledAppList.isEmpty()) {
				writeDatabase.assertNotSuspendingTransaction();
				writeDatabase.beginTransaction();
				try {
					uninstallDisabledAppDao.insertionAdapter.insert(uninstallDisabledAppList);
					writeDatabase.setTransactionSuccessful();
				} finally {
					writeDatabase.endTransaction();
				}
			}
			writeDatabase.setTransactionSuccessful();
		} finally {
			writeDatabase.endTransaction();
		}

		// True is saved and returned when at least one package is kept or newly disabled.
		saveState(!keepAndDisabledApps.isEmpty());
		return !keepAndDisabledApps.isEmpty();
	}

	@Override
	public boolean clearPolicy() {
		ApplicationPolicy applicationPolicy = this.applicationPolicy;
		// Without an application policy nothing changes, the table keeps its rows, and false is
		// returned.
		if (applicationPolicy == null) {
			LOG.error("Application policy is null!");
			return false;
		}
		List<String> uninstallDisabledPackages = new ArrayList<>();
		// Only configured packages other than this app, whose uninstallation currently reads as
		// disabled, are re-enabled. Stored packages that are no longer configured are not looked
		// at.
		for (String pkg : getConfiguredApps()) {
			if (!Objects.equals(pkg, ownPackageName) && !applicationPolicy.getApplicationUninstallationEnabled(pkg)) {
				uninstallDisabledPackages.add(pkg);
			}
		}
		LOG.info("Uninstall disabled for packages: [{}]", I1.a_2.m(uninstallDisabledPackages));
		// enablePackages runs inside the log argument, so the re-enable happens here whatever the
		// log level. Moving or removing the log line moves or removes the action.
		LOG.info("Uninstall enabled for packages: [{}]", I1.a_2.m(enablePackages(uninstallDisabledPackages)));
		((UninstallDisabledAppDao) daoLazy.getValue()).deleteAll();
		saveState(false);
		return true;
	}

	@Override
	public String getName() {
		return featureName;
	}

	/**
	 * Returns the packages it re-enabled and skips this app's own package. With no application
	 * policy it logs and returns an empty list.
	 */
	public final ArrayList<String> enablePackages(List<String> packages) {
		ArrayList<String> enablePackages = new ArrayList<>();
		ApplicationPolicy applicationPolicy = this.applicationPolicy;
		if (applicationPolicy == null) {
			LOG.error("Application policy is null!");
		} else {
			for (String pkg : packages) {
				if (!Objects.equals(pkg, ownPackageName)) {
					applicationPolicy.setApplicationUninstallationEnabled(pkg);
					enablePackages.add(pkg);
					LOG.debug("Package '" + pkg + "' uninstall enabled");
				}
			}
		}
		return enablePackages;
	}

	/**
	 * Example: "apps" set to ["x", null, "y"] yields ["x", "y"], because null is not a String. A
	 * missing or non-List value yields an empty list.
	 */
	public final ArrayList<String> getConfiguredApps() {
		Object appsAsObject = readConfig("apps");
		List appsAsList = appsAsObject instanceof List ? (List) appsAsObject : null;
		ArrayList<String> configuredApps = new ArrayList<>();
		if (appsAsList != null) {
			Iterator appsIter = appsAsList.iterator();
			while (appsIter.hasNext()) {
				Object next = appsIter.next();
				if (next instanceof String) {
					configuredApps.add((String) next);
				}
			}
		}
		return configuredApps;
	}
}
