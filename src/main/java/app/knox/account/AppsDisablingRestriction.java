/*
 * Disables configured apps through Knox, also blocking their installation, and re-enables other
 * apps recorded earlier. applyPolicy starts from the packages in the disabledApp table and derives
 * lists to keep, enable and disable from them and the "apps" config value. It acts on the enable
 * and disable lists, then rewrites the table. Packages whose enable fails stay recorded as
 * disabled. When the policy is not enabled, applyPolicy defers to clearPolicy, which re-enables
 * every package Knox reports as disabled and empties the table.
 */
package app.knox.account;

import E4.B_2;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.database.DbUtils;
import app.database.DisabledApp;
import app.database.PolicyCleaner;
import app.policy.PolicyHelper;
import app.ui.ProviderFactory;

import com.samsung.android.knox.application.ApplicationPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppsDisablingRestriction extends ConfigurablePolicy {

	public static final Logger LOG = LoggerFactory.getLogger(AppsDisablingRestriction.class);

	public final Context context;
	public final String featureName = "AppsDisablingRestriction";
	public final kotlin.Lazy daoLazy;

	public AppsDisablingRestriction(Context context, PolicyHelper policyHelper) {
		super(context, policyHelper);
		this.context = context;
		this.daoLazy = I1.a_2.o(new ProviderFactory(28, this));
	}

	@Override
	public boolean applyPolicy() {

		if (!isEnabled()) {
			return clearPolicy();
		}

		// Load the packages stored by the previous run
		PolicyCleaner storedAppDao = (PolicyCleaner) daoLazy.getValue();
		// The finally block closes the cursor and releases the pooled query even if reading a row
		// fails.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM disabledApp", 0);
		RoomDatabase database = storedAppDao.database;
		database.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(database, query, false, null);
		List<DisabledApp> storedApps;
		try {
			int uidIndex = DbUtils.getColumnIndex(cursor, "uid");
			int packageNameIndex = DbUtils.getColumnIndex(cursor, "packageName");
			storedApps = new ArrayList<>();
			while (cursor.moveToNext()) {
				int uid = cursor.getInt(uidIndex);
				String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
				storedApps.add(new DisabledApp(uid, packageName));
			}
		} finally {
			cursor.close();
			query.release();
		}
		List<String> storedPackages = new ArrayList<>();
		for (DisabledApp storedApp : storedApps) {
			storedPackages.add(storedApp.packageName);
		}

		List<String> disabledApps = E4.k_2.c0(storedPackages);
		LinkedHashSet<String> appsToKeepDisabled = E4.k_2.N(disabledApps, getConfiguredApps());
		LOG.debug("Packages to keep disabled: [{}]", I1.a_2.m(appsToKeepDisabled));

		List<String> appsToEnable = E4.k_2.U(disabledApps, getConfiguredApps());
		LOG.debug("Packages to enable: [{}]", I1.a_2.m(appsToEnable));

		List<String> appsToDisable = E4.k_2.U(getConfiguredApps(), disabledApps);
		LOG.debug("Packages to disable: [{}]", I1.a_2.m(appsToDisable));

		List<String> enabledApps = enablePackages(appsToEnable);
		LOG.debug("packages enabled: [{}]", I1.a_2.m(enabledApps));
		// An app whose enable failed is put back among the kept packages so its row survives the
		// rewrite below. Without this step it would drop out of the table while still disabled.
		for (String pkg : appsToEnable) {
			if (!enabledApps.contains(pkg)) {
				appsToKeepDisabled.add(pkg);
			}
		}

		ArrayList<String> disabledApps2 = new ArrayList<>();
		ApplicationPolicy applicationPolicy = this.applicationPolicy;
		if (applicationPolicy == null) {
			LOG.error("Application policy is null!");
		} else {
			for (String pkg : appsToDisable) {
				// Installation is blocked only after the disable succeeds. A failed disable is
				// logged and the package is not recorded.
				if (applicationPolicy.setDisableApplication(pkg)) {
					applicationPolicy.setApplicationInstallationDisabled(pkg);
					disabledApps2.add(pkg);
					LOG.debug("Package '" + pkg + "' disabled");
				} else {
					LOG.error("Failed to disable package '" + pkg + "'");
				}
			}
		}
		LOG.debug("packages disabled: [{}]", I1.a_2.m(disabledApps2));

		LinkedHashSet<String> keepAndDisabledApps = B_2.E(appsToKeepDisabled, disabledApps2);

		PolicyCleaner disabledAppDao = (PolicyCleaner) daoLazy.getValue();
		List<DisabledApp> disabledAppList = new ArrayList<>();
		for (String pkg : keepAndDisabledApps) {
			disabledAppList.add(new DisabledApp(0, pkg));
		}
		// Replace the stored packages with the current ones
		RoomDatabase writeDatabase = disabledAppDao.database;
		// The delete and the nested insert commit together; if the insert throws, the outer
		// transaction rolls back and the old rows remain.
		writeDatabase.beginTransaction();
		try {
			disabledAppDao.deleteAll();
			if (!disabledAppList.isEmpty()) {
				writeDatabase.assertNotSuspendingTransaction();
				writeDatabase.beginTransaction();
				try {
					disabledAppDao.adapter.insert(disabledAppList);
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
		if (applicationPolicy == null) {
			LOG.error("Application policy is null!");
			return false;
		}
		// Asks Knox for every package whose application state is false, which can include apps
		// this policy never disabled. All of them go to enablePackages.
		String[] disabledPackages = applicationPolicy.getApplicationStateList(false);
		LOG.info("Disabled packages: [{}]", I1.a_2.m(E4.i.N(disabledPackages)));
		// The re-enable runs inside the log argument, so it happens whatever the log level.
		LOG.info("Enabled packages: [{}]", I1.a_2.m(enablePackages(E4.i.N(disabledPackages))));
		((PolicyCleaner) daoLazy.getValue()).deleteAll();
		saveState(false);
		return true;
	}

	@Override
	public String getName() {
		return featureName;
	}

	/**
	 * Returns only packages whose setEnableApplication succeeded, and installation is re-allowed
	 * for those. A null application policy gives an empty list.
	 */
	public final ArrayList<String> enablePackages(List<String> packages) {
		ArrayList<String> enablePackages = new ArrayList<>();
		ApplicationPolicy applicationPolicy = this.applicationPolicy;
		if (applicationPolicy == null) {
			LOG.error("Application policy is null!");
		} else {
			for (String pkg : packages) {
				if (applicationPolicy.setEnableApplication(pkg)) {
					applicationPolicy.setApplicationInstallationEnabled(pkg);
					enablePackages.add(pkg);
					LOG.debug("Package '" + pkg + "' enabled");

				} else {
					LOG.error("Failed to enable package '" + pkg + "'");
				}
			}
		}
		return enablePackages;
	}

	/**
	 * Example: "apps" set to ["x", 3] yields ["x"]. A missing or non-List value yields an empty
	 * list.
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
