/*
 * Runs the disable step of the device policy flow as a one-shot coroutine body bound to a
 * PoliciesController. invokeSuspend marks the controller as deactivating, clears each restriction
 * held by the controller's PolicyManager in list order, stores the disabled flag in the manager's
 * preferences, announces MDM_DISABLED and refreshes the controller's state. create and invoke only
 * build a fresh instance for the same controller and run that body.
 */
package app.policy2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.slf4j.Logger;

import app.knox.account.ConfigurablePolicy;
import kotlin.ResultKt;

public final class DisableMdmContinuation extends J4.i implements Q4.p_2 {
    public final PoliciesController owner;

    public DisableMdmContinuation(PoliciesController policiesController, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = policiesController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DisableMdmContinuation(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs on the new instance from create, not on this one, and completes before
        // invoke returns the same value it passed in.
        DisableMdmContinuation continuation = (DisableMdmContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = D4.m.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed in by the coroutine machinery is rethrown here, before any policy
        // is touched.
        ResultKt.throwOnFailure(obj);
        PoliciesController policiesController = this.owner;
        PoliciesController.log(policiesController, "Disabling configuration...");
        policiesController.setState(PolicyState.DEACTIVATING_POLICIES, "disableMdm");
        Logger logger = PolicyManager.logger;
        PolicyManager policyManager = policiesController.policyManager;

        // Each policy is cleared inside its own try, so one failure is logged and the loop moves
        // on; the flag below is still written even if clears failed.
        for (ConfigurablePolicy configurablePolicy : (ArrayList<ConfigurablePolicy>) policyManager.restrictions) {
            try {
                StringBuilder sb = new StringBuilder("Start restriction disabling: ");
                sb.append(configurablePolicy.getName());
                logger.debug(sb.toString());
                long jCurrentTimeMillis = System.currentTimeMillis();
                configurablePolicy.clearPolicy();
                // Elapsed wall-clock milliseconds: a start of 1000 and an end of 1250 log time:
                // 250.
                long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                StringBuilder sb2 = new StringBuilder("End restriction disabling: ");
                sb2.append(configurablePolicy.getName());
                sb2.append(" time: ");
                sb2.append(jCurrentTimeMillis2);
                logger.debug(sb2.toString());
            } catch (Exception e) {
                StringBuilder sb3 = new StringBuilder("Failed to disable restriction ");
                sb3.append(configurablePolicy.getName());
                logger.error(sb3.toString(), (Throwable) e);
            }
        }
        ((SharedPreferences) policyManager.stateStore.payload).edit().putBoolean("MdmState", false).commit();
        PoliciesController value = (PoliciesController) policyManager.policyLazy.getValue();
        value.stateEvents.accept(PreferenceStore.MDM_DISABLED);
        Context context = policiesController.context;
        R4.i.e(context, "access$getAppContext$p(...)");
        policiesController.refreshState(context);
        PoliciesController.log(policiesController, "Policies has been disabled");
        return D4.m.a;
    }
}
