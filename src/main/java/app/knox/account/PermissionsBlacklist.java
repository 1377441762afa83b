/*
 * Keeps the Knox app-permission blacklist in line with the permissions list in this policy's
 * configuration. When the policy is disabled, applyPolicy clears everything. Otherwise it reads
 * the device's current blacklist, removes and adds entries one by one, and tracks which changes
 * Knox accepted. The saved and returned state tells whether the blacklist is believed to hold any
 * entry afterwards.
 */
package app.knox.account;

import android.content.Context;

import com.samsung.android.knox.application.ApplicationPolicy;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PolicyHelper;
import util.ContextUtils;
import kotlin.collections.CollectionsKt;

public final class PermissionsBlacklist extends ConfigurablePolicy {

    public final String name;

    public static final Logger logger = LoggerFactory.getLogger(PermissionsBlacklist.class);

    public PermissionsBlacklist(Context context, PolicyHelper provider) {
        super(context, provider);
        name = "RuntimePermissionsBlacklist";
    }

    @Override
    public final boolean applyPolicy() {
        if (!isEnabled()) {
            return clearPolicy();
        }

        if (applicationPolicy == null) {
            logger.error("Application policy is null!");
            return false;
        }

        String[] currentRestrictions = applicationPolicy.getAppPermissionsBlackList();

        List<String> current;
        if (currentRestrictions != null) {
            current = E4.i.N(currentRestrictions);
        } else {
            current = CollectionsKt.emptyList();
        }

        // result starts as the current blacklist and is then edited only by changes Knox reported
        // as successful, so it mirrors what the device should now hold.
        final List<String> result = new ArrayList<>();
        result.addAll(current);

        logger.debug("To keep: [{}]", ContextUtils.formatList(E4.k_2.N(current, readPermissionConfig())));

        // readPermissionConfig is called anew for each comparison, so each one rereads the
        // configuration.
        final List<String> toRemove = E4.k_2.U(current, readPermissionConfig());
        if (!toRemove.isEmpty()) {
            logger.debug("To remove: [{}]", ContextUtils.formatList(toRemove));
            final List<String> removed = removePermissions(toRemove);
            logger.debug("Removed: [{}]", ContextUtils.formatList(removed));
            // Only entries whose removal succeeded leave result; a failed removal still counts as
            // present.
            result.removeAll(removed);
        }

        final List<String> toAdd = E4.k_2.U(readPermissionConfig(), current);
        if (!toAdd.isEmpty()) {
            logger.debug("To add: [{}]", ContextUtils.formatList(toAdd));
            final List<String> toAddResult = new ArrayList<>();
            for (String permission : toAdd) {
                if (!applicationPolicy.addAppPermissionToBlackList(permission)) {
                    logger.error("Failed to add '" + permission + "'");
                } else {
                    toAddResult.add(permission);
                    logger.debug("'" + permission + "' added");
                }
            }
            logger.debug("Added: [{}]", ContextUtils.formatList(toAddResult));
            result.addAll(toAddResult);
        }
        // Example: if result starts as [A], A is removed and B is added successfully, result
        // becomes [B] and true is saved and returned. If nothing is added instead, it ends empty
        // and false is saved.
        saveState(!result.isEmpty());
        return !result.isEmpty();
    }

    @Override
    public final boolean clearPolicy() {
        if (applicationPolicy == null) {
            logger.error("Application policy is null!");
            return false;
        }
        String[] blacklist = applicationPolicy.getAppPermissionsBlackList();
        List<String> currentRestrictions = blacklist != null ? E4.i.N(blacklist) : CollectionsKt.emptyList();
        List<String> removed = removePermissions(currentRestrictions);
        if (removed.size() != currentRestrictions.size()) {
            logger.error("Some permissions was not removed from blacklist: [{}]", ContextUtils.formatList(
                    E4.k_2.U(currentRestrictions, removed)));
        }
        saveState(false);
        return true;
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * Returns a new list on each call. A missing or non-list permissions value gives an empty
     * list, and non-string entries are dropped, so [x, 5] yields [x].
     */
    public final ArrayList<String> readPermissionConfig() {
        Object config = readConfig("permissions");
        if (config instanceof List) {
            final ArrayList<String> filtered = new ArrayList<>();
            final List<Object> values = (List) config;
            for (Object value : values) {
                if (value instanceof String) {
                    filtered.add((String) value);
                }
            }
            return filtered;
        } else {
            return new ArrayList<String>();
        }
    }

    /**
     * Calls the Knox removal for each entry in order and returns only those reported removed, so
     * callers compare the result with the input to find failures. A null application policy
     * returns an empty list without trying.
     */
    public final ArrayList<String> removePermissions(List<String> permissions) {
        final ArrayList<String> filtered = new ArrayList<>();
        if (applicationPolicy == null) {
            logger.error("Application policy is null!");
            return filtered;
        }
        for (String permission : permissions) {
            if (!applicationPolicy.removeAppPermissionFromBlackList(permission)) {
                logger.error("Failed to remove '" + permission + "'");
            } else {
                filtered.add(permission);
                logger.debug("'" + permission + "' removed");
            }
        }
        return filtered;
    }
}
