/*
 * Launches a request through an ActivityResultRegistry. It looks up the request code stored for
 * this launcher's key, adds the key to the registry's pendingKeys, and hands the code, contract
 * and input to onLaunch. The key must already be registered before launch is called. A launch that
 * throws removes the pending key again before the exception propagates, and unregister hands the
 * key back to the registry.
 */
package app.activityresult;

import activityregistry.ActivityResultRegistry;

import app.policy.PolicyHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityResultLauncherImpl extends ActivityResultLauncher {
    public final int classId;
    public final PolicyHelper contract;
    public final String key;
    public final ActivityResultRegistry registry;

    public ActivityResultLauncherImpl(ActivityResultRegistry activityResultRegistry, String str, PolicyHelper policyHelper, int i) {
        this.classId = i;
        this.registry = activityResultRegistry;
        this.key = str;
        this.contract = policyHelper;
    }

    @Override
    public final void launch(Object obj) {
        // Both branches run identical steps and classId only picks between them, so an edit to one
        // branch must be repeated in the other.
        switch (this.classId) {
            case 0:
                ActivityResultRegistry activityResultRegistry = this.registry;
                LinkedHashMap linkedHashMap = activityResultRegistry.requestCodes;
                String str = this.key;
                Object obj2 = linkedHashMap.get(str);
                PolicyHelper policyHelper = this.contract;
                // With no request code stored for the key, launch throws instead of unboxing null.
                // The message names the contract and the input.
                if (obj2 == null) {
                    throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + policyHelper + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                }
                int intValue = ((Number) obj2).intValue();
                ArrayList arrayList = activityResultRegistry.pendingKeys;
                // The key is recorded as pending before onLaunch runs, so it is already listed
                // while the registry starts the request.
                arrayList.add(str);
                try {
                    activityResultRegistry.onLaunch(intValue, policyHelper, obj);
                    return;
                } catch (Exception e) {
                    // Removing the key keeps pendingKeys from listing a launch that never started.
                    // The original exception is then rethrown.
                    arrayList.remove(str);
                    throw e;
                }
            default:
                ActivityResultRegistry activityResultRegistry2 = this.registry;
                LinkedHashMap linkedHashMap2 = activityResultRegistry2.requestCodes;
                String str2 = this.key;
                Object obj3 = linkedHashMap2.get(str2);
                PolicyHelper policyHelper2 = this.contract;
                if (obj3 == null) {
                    throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + policyHelper2 + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                }
                int intValue2 = ((Number) obj3).intValue();
                ArrayList arrayList2 = activityResultRegistry2.pendingKeys;
                arrayList2.add(str2);
                try {
                    activityResultRegistry2.onLaunch(intValue2, policyHelper2, obj);
                    return;
                } catch (Exception e2) {
                    arrayList2.remove(str2);
                    throw e2;
                }
        }
    }

    public void unregister() {
        this.registry.unregister(this.key);
    }
}
