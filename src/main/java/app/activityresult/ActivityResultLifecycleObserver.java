/*
 * Ties a result callback's registration in an ActivityResultRegistry to a lifecycle. On ON_START
 * it stores the callback with its contract under the key and delivers any result held for that
 * key. Results are taken first from pendingResults, then from the saved-state Bundle. ON_STOP
 * drops only the callback, and ON_DESTROY unregisters the key.
 */
package app.activityresult;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import activityregistry.ActivityResultRegistry;
import app.database.DbUtils;
import app.policy.PolicyHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultLifecycleObserver implements LifecycleEventObserver {
    public final ActivityResultCallback callback;
    public final PolicyHelper contract;
    public final ActivityResultRegistry registry;
    public final String key;

    public ActivityResultLifecycleObserver(ActivityResultRegistry activityResultRegistry, String str, ActivityResultCallback activityResultCallback, PolicyHelper policyHelper) {
        this.registry = activityResultRegistry;
        this.key = str;
        this.callback = activityResultCallback;
        this.contract = policyHelper;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ActivityResultRegistry activityResultRegistry = this.registry;
        Intrinsics.checkNotNullParameter(activityResultRegistry, "this$0");
        String str = this.key;
        Intrinsics.checkNotNullParameter(str, "$key");
        ActivityResultCallback activityResultCallback = this.callback;
        PolicyHelper policyHelper = this.contract;
        Lifecycle.Event event2 = Lifecycle.Event.ON_START;
        Map map = activityResultRegistry.callbacks;
        if (event2 == event) {
            // The callback is stored again on every start, replacing any earlier entry for the
            // same key.
            map.put(str, new RegisteredCallback(policyHelper, activityResultCallback));
            LinkedHashMap linkedHashMap = activityResultRegistry.pendingResults;
            // A pending result is removed from the map before the callback runs, so it is
            // delivered only once. It is passed as stored, without going through the contract.
            if (linkedHashMap.containsKey(str)) {
                Object obj = linkedHashMap.get(str);
                linkedHashMap.remove(str);
                activityResultCallback.onActivityResult(obj);
            }
            Bundle bundle = activityResultRegistry.savedState;
            // A saved result is an ActivityResultHolder. Its bundle entry is removed first, then
            // the contract's getExtra turns the code and Intent into the value the callback
            // receives.
            ActivityResultHolder activityResultHolder = (ActivityResultHolder) DbUtils.getSavedResult(str, bundle);
            if (activityResultHolder != null) {
                bundle.remove(str);
                int resultCode = activityResultHolder.resultCode;
                activityResultCallback.onActivityResult(policyHelper.getExtra(activityResultHolder.data, resultCode));
                return;
            }
            return;
        }
        // After ON_STOP the key stays registered with no callback. ON_DESTROY removes the
        // registration itself.
        if (Lifecycle.Event.ON_STOP == event) {
            map.remove(str);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            activityResultRegistry.unregister(str);
        }
    }
}
