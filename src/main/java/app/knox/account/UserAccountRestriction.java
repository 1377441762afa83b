/*
 * Reconciles the Knox device account policy's addition and removal whitelists and blacklists with
 * a config value and with a Room table of previously applied entries. applyPolicy asks Knox for
 * the supported account types. For each restriction type and account type pair, it loads the
 * stored rows and compares them with the config entry for that account type. It then calls Knox to
 * remove stale accounts and add new ones, and rewrites the table with whatever ended up active.
 * clearPolicy empties the Knox lists for every supported type and the table.
 */
package app.knox.account;

import app.collections.CollectionUtils;
import kotlin.Lazy;
import util.ContextUtils;
import app.database.DbUtils;
import app.database.RestrictionType;
import app.database.UserAccountDao;
import app.database.UserAccountEntity;
import app.errors.NoBranchMatchedException;
import app.policy.PolicyHelper;
import app.storage.QueryRunner;
import app.ui.ProviderFactory;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.accounts.DeviceAccountPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Applies the Knox account addition and removal whitelists and blacklists for every supported
 * account type.
 */
public final class UserAccountRestriction extends ConfigurablePolicy {

    public static final Logger LOGGER = LoggerFactory.getLogger(UserAccountRestriction.class);

    /**
     * Resolved lazily, so the DAO is only created on the first getValue call in applyPolicy or
     * clearPolicy, not in the constructor.
     */
    public final Lazy<UserAccountDao> dao;
    public final Context context;
    /**
     * Returned by getName.
     */
    public final String restrictionName = "UserAccountRestriction";

    public UserAccountRestriction(Context context, PolicyHelper policyHelper) {
        super(context, policyHelper);

        this.context = context;
        this.dao = ContextUtils.lazy(new ProviderFactory(29, this));
    }

    @Override
    public String getName() {
        return this.restrictionName;
    }


    @Override
    public boolean applyPolicy() {
        // Disabling the policy goes through clearPolicy, so the Knox lists are emptied and the
        // stored rows deleted rather than left in place.
        if (!this.isEnabled()) {
            return this.clearPolicy();
        }

        EnterpriseDeviceManager edm = this.provider.getDeviceManager();
        DeviceAccountPolicy policy = null;
        if (edm != null) {
            policy = edm.getDeviceAccountPolicy();
        }

        // A missing device manager and a missing account policy are handled alike: the method
        // returns false before the table is read or rewritten.
        if (policy == null) {
            LOGGER.error("Device account policy is null!");
            return false;
        }

        // Collects the entries that are confirmed active after this run; it becomes the full new
        // content of the table.
        List<UserAccountEntity> restrictions = new ArrayList<>();

        List<String> allowedAccountTypes = policy.getSupportedAccountTypes();
        // Throws if Knox reports no supported account list, aborting the whole apply before any
        // list is changed.
        Intrinsics.checkNotNull(allowedAccountTypes);
        LOGGER.debug("Knox supported account types: [{}]",
                ContextUtils.formatCollection(allowedAccountTypes));

        // One stored-row query runs for each restriction type and supported account type pair. For
        // example, four restriction types and three account types give twelve queries.
        for (RestrictionType type : RestrictionType.values()) {
            for (String selectedAccountType : allowedAccountTypes) {
                UserAccountDao userAccountDao = this.dao.getValue();
                // Rows are filtered by both account type and action string, so each pair only sees
                // the accounts it applied earlier.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM userAccount WHERE `type` = ? AND `action` = ?", 2);
                query.bindString(1, selectedAccountType);
                query.bindString(2, UserAccountDao.restrictionTypeToString(type));
                RoomDatabase database = userAccountDao.database;
                database.assertNotSuspendingTransaction();
                Cursor cursor = QueryRunner.query(database, query, false);
                List<UserAccountEntity> storedEntities;
                try {
                    // Column positions are looked up once per cursor and throw if the table lacks
                    // a column.
                    int uidIndex = DbUtils.getColumnIndexOrThrow(cursor, "uid");
                    int typeIndex = DbUtils.getColumnIndexOrThrow(cursor, "type");
                    int accountIndex = DbUtils.getColumnIndexOrThrow(cursor, "account");
                    int actionIndex = DbUtils.getColumnIndexOrThrow(cursor, "action");
                    storedEntities = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int uid = cursor.getInt(uidIndex);
                        // Type and account may be stored as null; uid and action are read without
                        // a null check.
                        String accountType = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String accountName = cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex);
                        String actionName = cursor.getString(actionIndex);
                        RestrictionType action;
                        // Maps the stored action text back to the enum. Any other value throws,
                        // which aborts applyPolicy before the table rewrite.
                        switch (actionName) {
                            case "REMOVAL_WHITELIST":
                                action = RestrictionType.REMOVAL_WHITELIST;
                                break;
                            case "ADDITION_WHITELIST":
                                action = RestrictionType.ADDITION_WHITELIST;
                                break;
                            case "REMOVAL_BLACKLIST":
                                action = RestrictionType.REMOVAL_BLACKLIST;
                                break;
                            case "ADDITION_BLACKLIST":
                                action = RestrictionType.ADDITION_BLACKLIST;
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Can't convert value to enum, unknown value: ".concat(actionName));
                        }
                        storedEntities.add(new UserAccountEntity(uid, accountType, accountName, action));
                    }
                } finally {
                    // Runs even when the enum conversion throws, so the cursor is closed and the
                    // query released on every path.
                    cursor.close();
                    query.release();
                }

                List<String> storedAccountNames =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storedEntities, 10));
                for (UserAccountEntity entity : storedEntities) {
                    storedAccountNames.add(entity.account);
                }
                // Turning the names into a set drops duplicate stored rows for the same account.
                Collection<String> activeAccounts = CollectionUtils.toSet(storedAccountNames);

                String identifier = "(" + selectedAccountType + ", " + type + ")";
                if (!activeAccounts.isEmpty()) {
                    LOGGER.debug("Currently active " + identifier + ": [{}]",
                            ContextUtils.formatCollection(activeAccounts));
                }

                // A missing or non-list config value is treated as an empty list. If no entry
                // matches, the accounts stored for this pair are reconciled against an empty list.
                Object config = this.readConfig(type.configKey);
                // A config value that is not a List is treated like a missing one.
                List<?> policyDefinedAccounts = config instanceof List ? (List<?>) config : null;
                if (policyDefinedAccounts == null) {
                    policyDefinedAccounts = new ArrayList<>();
                }
                // Checks whether any config entry is a map whose "type" equals this account type.
                boolean typeDefined = false;
                for (Object object : policyDefinedAccounts) {
                    if (object instanceof Map
                            && selectedAccountType.equals(((Map<?, ?>) object).get("type"))) {
                        typeDefined = true;
                    }
                }
                // With no config entry but stored accounts present, a synthetic entry with only a
                // type and no accounts is appended. The loop below then treats the defined set as
                // empty and removes every stored account from Knox. Without it, those accounts
                // would stay in the Knox list while disappearing from the table.
                if (!typeDefined && !activeAccounts.isEmpty()) {
                    List<Object> withType = new ArrayList<>(policyDefinedAccounts);
                    withType.add(Collections.singletonMap("type", selectedAccountType));
                    policyDefinedAccounts = withType;
                }

                // Each matching entry is reconciled separately against the same stored set
                // computed above.
                for (Object object : policyDefinedAccounts) {
                    Map<?, ?> userAccountPolicy = object instanceof Map ? (Map<?, ?>) object : null;

                    // Entries that are not maps, or whose "type" is not a String, are compared
                    // using the empty default.
                    String policyAccountType = "";
                    if (userAccountPolicy != null &&
                            userAccountPolicy.get("type") instanceof String) {
                        policyAccountType = (String) userAccountPolicy.get("type");
                    }

                    if (selectedAccountType.equals(policyAccountType)) {
                        // Accounts listed under "accounts" for this account type, empty if none
                        Set<String> definedAccounts = SetsKt.emptySet();
                        if (userAccountPolicy != null) {
                            Object definedType = userAccountPolicy.get("type");
                            if (definedType instanceof String && definedType.equals(selectedAccountType)) {
                                Object accounts = userAccountPolicy.get("accounts");
                                // Items under "accounts" that are not Strings are dropped. A
                                // missing or non-list value leaves the set empty, so every stored
                                // account for this pair gets removed.
                                if (accounts instanceof List) {
                                    List<String> accountNames = new ArrayList<>();
                                    for (Object account : (List<?>) accounts) {
                                        if (account instanceof String) {
                                            accountNames.add((String) account);
                                        }
                                    }
                                    definedAccounts = CollectionUtils.toSet(accountNames);
                                }
                            }
                        }

                        // Insertion-ordered and duplicate-free; holds the names that will be
                        // written back for this pair.
                        Set<String> toKeepActive = new LinkedHashSet<>();
                        Collection<String> intersect =
                                CollectionUtils.intersect(activeAccounts, definedAccounts);
                        if (!intersect.isEmpty()) {
                            LOGGER.debug(identifier + " Accounts restrictions to keep active: " +
                                    "[{}]", ContextUtils.formatCollection(intersect));
                            toKeepActive.addAll(intersect);
                        }

                        // Stored accounts no longer configured. For example, stored {a, b} and
                        // configured {b, c} keep b, remove a and add c.
                        Collection<String> accountsToBeRemoved = CollectionsKt.subtract(
                                activeAccounts, definedAccounts);
                        if (!accountsToBeRemoved.isEmpty()) {
                            LOGGER.debug(identifier + " Accounts restrictions to remove: " +
                                    "[{}]", ContextUtils.formatCollection(accountsToBeRemoved));

                            boolean removed = false;
                            switch (type) {
                                case ADDITION_WHITELIST:
                                    removed = policy.removeAccountsFromAdditionWhiteList(
                                            selectedAccountType, CollectionUtils.toArrayList(
                                                    accountsToBeRemoved));
                                    break;
                                case ADDITION_BLACKLIST:
                                    removed = policy.removeAccountsFromAdditionBlackList(
                                            selectedAccountType, CollectionUtils.toArrayList(
                                                    accountsToBeRemoved));
                                    break;
                                case REMOVAL_WHITELIST:
                                    removed = policy.removeAccountsFromRemovalWhiteList(
                                            selectedAccountType, CollectionUtils.toArrayList(
                                                    accountsToBeRemoved));
                                    break;
                                case REMOVAL_BLACKLIST:
                                    removed = policy.removeAccountsFromRemovalBlackList(
                                            selectedAccountType, CollectionUtils.toArrayList(
                                                    accountsToBeRemoved));
                                    break;
                                default:
                                    // Reached only if the enum has a constant other than the four
                                    // handled cases.
                                    throw new NoBranchMatchedException(4);
                            }

                            LOGGER.debug(identifier + " Accounts removed: " + removed);
                            // If Knox reports the removal failed, the accounts stay recorded as
                            // active, so the next apply sees them stored again and retries the
                            // removal.
                            if (!removed) {
                                toKeepActive.addAll(accountsToBeRemoved);
                            }
                        }

                        // Configured accounts not yet stored, which Knox must still be told about.
                        Collection<String> accountsToBeAdded =
                                CollectionsKt.subtract(definedAccounts, activeAccounts);
                        if (!accountsToBeAdded.isEmpty()) {
                            LOGGER.debug(identifier + " Accounts restrictions to add: " +
                                    "[{}]", ContextUtils.formatCollection(accountsToBeAdded));

                            boolean added = false;
                            switch (type) {
                                case ADDITION_WHITELIST:
                                    added = policy.addAccountsToAdditionWhiteList(
                                            selectedAccountType, CollectionUtils.toArrayList(
                                                    accountsToBeAdded));
                                    break;
                                case ADDITION_BLACKLIST:
                                    added = policy.addAccountsToAdditionBlackList(
                                            selectedAccountType, CollectionUtils.toArrayList(
                                                    accountsToBeAdded));
                                    break;
                                case REMOVAL_WHITELIST:
                                    added = policy.addAccountsToRemovalWhiteList(
                                            selectedAccountType, CollectionUtils.toArrayList(
                                                    accountsToBeAdded));
                                    break;
                                case REMOVAL_BLACKLIST:
                                    added = policy.addAccountsToRemovalBlackList(
                                            selectedAccountType, CollectionUtils.toArrayList(
                                                    accountsToBeAdded));
                                    break;
                                default:
                                    throw new NoBranchMatchedException(4);
                            }

                            LOGGER.debug(identifier + " Accounts added: " + added);
                            // Accounts are recorded only when Knox reports success. On failure
                            // they stay absent from the table and are offered for addition again
                            // on the next run.
                            if (added) {
                                toKeepActive.addAll(accountsToBeAdded);
                            }
                        }

                        // Each kept name becomes an entity with uid 0, tagged with this account
                        // type and restriction type.
                        restrictions.addAll(toKeepActive.stream()
                                .map(v -> new UserAccountEntity(0, selectedAccountType, v, type))
                                .collect(Collectors.toList()));
                    }
                }
            }
        }

        // Replace all stored restrictions with the ones now active
        UserAccountDao userAccountDao = this.dao.getValue();
        RoomDatabase database = userAccountDao.database;
        // Deletion and insertion share an outer transaction. If the insert throws, the outer
        // transaction ends without being marked successful and the delete is rolled back as well.
        database.beginTransaction();
        try {
            userAccountDao.deleteAll();
            // The nested transaction around the insert is skipped when nothing is active, leaving
            // the table empty.
            if (!restrictions.isEmpty()) {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    userAccountDao.insertionAdapter.insert(restrictions);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // The saved state and the return value are true only when at least one restriction is
        // recorded. An enabled policy with an empty config therefore reports false.
        this.saveState(!restrictions.isEmpty());
        return !restrictions.isEmpty();
    }

    @Override
    public boolean clearPolicy() {
        // Same null handling as applyPolicy: the method returns false without touching the table.
        EnterpriseDeviceManager edm = this.provider.getDeviceManager();
        DeviceAccountPolicy policy = null;
        if (edm != null) {
            policy = edm.getDeviceAccountPolicy();
        }

        if (policy == null) {
            LOGGER.error("Device account policy is null!");
            return false;
        }

        List<String> allowedAccountTypes = policy.getSupportedAccountTypes();
        Intrinsics.checkNotNull(allowedAccountTypes);
        // Both the addition and removal lists are cleared for each supported type. Failures are
        // only logged; the loop continues and the method still returns true.
        for (String type : allowedAccountTypes) {
            boolean cleared = policy.clearAccountsFromAdditionList(type);
            if (!cleared) {
                LOGGER.error("Cannot remove " + type + " accounts from addition lists!");
            }

            cleared = policy.clearAccountsFromRemovalList(type);
            if (!cleared) {
                LOGGER.error("Cannot remove " + type + " accounts from removal lists!");
            }
        }

        // With the table emptied, a later applyPolicy sees no stored accounts and treats every
        // configured account as new.
        this.dao.getValue().deleteAll();
        this.saveState(false);

        return true;
    }

}
