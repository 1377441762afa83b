// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.accounts.DeviceAccountPolicy),
// which cannot be had. Holds only what the app calls. The supported account types are the
// account types the device's AccountManager knows; per account type it keeps the addition and
// removal white/black lists it is given. Every change succeeds.
package com.samsung.android.knox.accounts;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceAccountPolicy {
    private final Context context;
    private final Map<String, Set<String>> additionWhiteList = new HashMap<>();
    private final Map<String, Set<String>> additionBlackList = new HashMap<>();
    private final Map<String, Set<String>> removalWhiteList = new HashMap<>();
    private final Map<String, Set<String>> removalBlackList = new HashMap<>();

    public DeviceAccountPolicy(Context context) {
        this.context = context;
    }

    public List<String> getSupportedAccountTypes() {
        List<String> types = new ArrayList<>();
        for (AuthenticatorDescription description : AccountManager.get(context).getAuthenticatorTypes()) {
            types.add(description.type);
        }
        return types;
    }

    private static Set<String> listOf(Map<String, Set<String>> lists, String type) {
        Set<String> list = lists.get(type);
        if (list == null) {
            list = new LinkedHashSet<>();
            lists.put(type, list);
        }
        return list;
    }

    public synchronized boolean addAccountsToAdditionWhiteList(String type, List<String> accounts) {
        listOf(additionWhiteList, type).addAll(accounts);
        return true;
    }

    public synchronized boolean removeAccountsFromAdditionWhiteList(String type, List<String> accounts) {
        listOf(additionWhiteList, type).removeAll(accounts);
        return true;
    }

    public synchronized boolean addAccountsToAdditionBlackList(String type, List<String> accounts) {
        listOf(additionBlackList, type).addAll(accounts);
        return true;
    }

    public synchronized boolean removeAccountsFromAdditionBlackList(String type, List<String> accounts) {
        listOf(additionBlackList, type).removeAll(accounts);
        return true;
    }

    public synchronized boolean addAccountsToRemovalWhiteList(String type, List<String> accounts) {
        listOf(removalWhiteList, type).addAll(accounts);
        return true;
    }

    public synchronized boolean removeAccountsFromRemovalWhiteList(String type, List<String> accounts) {
        listOf(removalWhiteList, type).removeAll(accounts);
        return true;
    }

    public synchronized boolean addAccountsToRemovalBlackList(String type, List<String> accounts) {
        listOf(removalBlackList, type).addAll(accounts);
        return true;
    }

    public synchronized boolean removeAccountsFromRemovalBlackList(String type, List<String> accounts) {
        listOf(removalBlackList, type).removeAll(accounts);
        return true;
    }

    /** Empties both addition lists (white and black) of the account type. */
    public synchronized boolean clearAccountsFromAdditionList(String type) {
        additionWhiteList.remove(type);
        additionBlackList.remove(type);
        return true;
    }

    /** Empties both removal lists (white and black) of the account type. */
    public synchronized boolean clearAccountsFromRemovalList(String type) {
        removalWhiteList.remove(type);
        removalBlackList.remove(type);
        return true;
    }
}
