/*
 * Runs the enable step of the device policy flow as a one-shot coroutine body bound to a
 * PoliciesController. invokeSuspend marks the controller as activating, applies each restriction
 * of the controller's PolicyManager in list order, stores the enabled flag in the manager's
 * preferences, announces MDM_ENABLED and refreshes the controller's state. It mirrors the disable
 * body except for the policy call, the stored value and the event sent.
 */
package app.policy2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.slf4j.Logger;

import app.knox.account.ConfigurablePolicy;
import kotlin.ResultKt;

public final class EnableMdmContinuation extends J4.i implements Q4.p_2 {
    public final PoliciesController owner;

    public EnableMdmContinuation(PoliciesController policiesController, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = policiesController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new EnableMdmContinuation(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create supplies a new instance for the same controller, and its body runs to the end
        // before invoke returns.
        EnableMdmContinuation continuation = (EnableMdmContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = D4.m.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before any state changes.
        ResultKt.throwOnFailure(obj);
        PoliciesController policiesController = this.owner;
        PoliciesController.log(policiesController, "Updating policies configuration...");
        policiesController.setState(PolicyState.ACTIVATING_POLICIES, "enableMdm");
        Logger logger = PolicyManager.logger;
        PolicyManager policyManager = policiesController.policyManager;
        // Per-policy try blocks keep one failing applyPolicy from stopping the rest; the enabled
        // flag is stored afterwards whatever the individual outcomes were.
        for (ConfigurablePolicy configurablePolicy : (ArrayList<ConfigurablePolicy>) policyManager.restrictions) {
            try {
                StringBuilder sb = new StringBuilder("Start restriction apply: ");
                sb.append(configurablePolicy.getName());
                logger.debug(sb.toString());
                long jCurrentTimeMillis = System.currentTimeMillis();
                configurablePolicy.applyPolicy();
                // For a start of 1000 and an end of 1250 the log reads elapsed time: 250 ms.
                long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                StringBuilder sb2 = new StringBuilder("End restriction apply: ");
                sb2.append(configurablePolicy.getName());
                sb2.append(", elapsed time: ");
                sb2.append(jCurrentTimeMillis2);
                sb2.append(" ms");
                logger.debug(sb2.toString());
            } catch (Exception e) {
                StringBuilder sb3 = new StringBuilder("Failed to apply restriction ");
                sb3.append(configurablePolicy.getName());
                logger.error(sb3.toString(), (Throwable) e);
            }
        }
        ((SharedPreferences) policyManager.stateStore.payload).edit().putBoolean("MdmState", true).commit();
        PoliciesController value = (PoliciesController) policyManager.policyLazy.getValue();
        value.stateEvents.accept(PreferenceStore.MDM_ENABLED);
        Context context = policiesController.context;
        R4.i.e(context, "access$getAppContext$p(...)");
        policiesController.refreshState(context);
        PoliciesController.log(policiesController, "Policies has been updated");
        return D4.m.a;
    }
}
