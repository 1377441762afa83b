/*
 * A two-argument function whose behaviour and owner type depend on kind. Kind 0 turns an
 * authorization flag into an ErrorState for PoliciesAuthorizationFragment. Kind 1 is a fold step
 * that checks one coroutine context element against a SafeCollector's collect context. Kind 2
 * returns the value held by a CapturingLambda. Any other kind wraps an object in a dynamic Proxy
 * for a given interface.
 */
package app.policies;

import android.content.Context;

import app.ui.CapturingLambda;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import R4.i;
import ru.meldator.vipnetandroidclient.R;

public final class PolicyProxyFactory extends R4.j_2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object owner;

    public PolicyProxyFactory(int kind, Object object) {
        super(2);
        this.kind = kind;
        this.owner = object;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                // The proxy implements only the passed interface. Before it is built, a
                // CapturingLambda holding the instance is stored in the owner's field f, and calls
                // go to an i5.o_2 made from this factory and the instance.
                Class[] interfaces = new Class[1];
                Class managerInterface = (Class) object;
                interfaces[0] = managerInterface;
                i.g(managerInterface, "activityManagerInterface");
                i.g(object2, "activityManagerInstance");
                CapturingLambda lambda = new CapturingLambda(this, 14, object2);
                ((i5.p_2) this.owner).f = lambda;
                // Using the interface's own class loader makes the proxy loadable wherever that
                // interface is.
                Object proxy = Proxy.newProxyInstance(managerInterface.getClassLoader(), interfaces, new i5.o_2(this, object2));
                i.b(proxy, "Proxy.newProxyInstance(\n\u2026ion\n          }\n        }");
                return proxy;
            }
            case 2: {
                i.g((Class) object, "<anonymous parameter 0>");
                i.g(object2, "<anonymous parameter 1>");
                // Kind 2 ignores both arguments and returns the captured value.
                return ((CapturingLambda) this.owner).captured;
            }
            case 1: {
                // count is the running total and element is the current element of the emitting
                // context. It is compared with the element under the same key in the collector's
                // context.
                int count = ((Number) object).intValue();
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) object2;
                kotlin.coroutines.CoroutineContext.Key key = element.getKey();
                kotlin.coroutines.CoroutineContext.Element collectElement = ((kotlinx.coroutines.flow.internal.SafeCollector) this.owner).collectContext.get(key);
                if (key == kotlinx.coroutines.Job.Key) {
                    kotlinx.coroutines.Job collectJob = (kotlinx.coroutines.Job) collectElement;
                    kotlinx.coroutines.Job emissionParent = (kotlinx.coroutines.Job) element;
                    // Walks up from the emitting Job through ScopeCoroutine parents until it
                    // reaches the collector's Job, a Job that is not a scope, or null. Emitting
                    // from a coroutineScope inside the collecting coroutine reaches collectJob and
                    // passes; emitting from a launched child stops at that child and throws.
                    while (true) {
                        kotlinx.coroutines.Job parent = null;
                        if (emissionParent == null) {
                            emissionParent = null;
                            break;
                        }
                        if (emissionParent == collectJob || !(emissionParent instanceof kotlinx.coroutines.internal.ScopeCoroutine)) {
                            break;
                        }
                        kotlinx.coroutines.JobSupport jobSupport = (kotlinx.coroutines.JobSupport) emissionParent;
                        kotlinx.coroutines.ChildHandle handle = jobSupport.getParentHandle$kotlinx_coroutines_core();
                        if (handle != null) {
                            parent = handle.getParent();
                        }
                        emissionParent = parent;
                    }
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // A Job adds one to the total only when the collector has a Job; when both are
                    // null the total is unchanged.
                    return collectJob != null ? count + 1 : count;
                }
                // Any other key must map to the very same element object in the collect context,
                // otherwise Integer.MIN_VALUE is returned instead of a count.
                return element != collectElement ? Integer.MIN_VALUE : count + 1;
            }
            case 0: {
                // Kind 0 uses only the authorized flag; the Unit argument carries no data.
                Boolean authorized = (Boolean) object;
                kotlin.Unit unit = (kotlin.Unit) object2;
                i.f(authorized, "authorized");
                i.f(unit, "<anonymous parameter 1>");
                ArrayList<String> errors = new ArrayList<>();
                PoliciesAuthorizationFragment policiesAuthorizationFragment = (PoliciesAuthorizationFragment) this.owner;
                // A message is added only when no secretPref is stored and the user is not
                // authorized. For example, authorized=false without a secret gives one error,
                // authorized=true gives none, and a fragment without a context gives none despite
                // the warning.
                if (((u3.a_2) policiesAuthorizationFragment.getPoliciesAuthorizationController().tracker.prefs.c).getString("secretPref", null) == null && !authorized) {
                    PoliciesAuthorizationFragment.logger5.warn("Cant allow editing, missing policies password!");
                    Context context = policiesAuthorizationFragment.m();
                    if (context != null) {
                        String string = context.getString(R.string.policies_password_missing);
                        if (string != null) {
                            errors.add(string);
                        }
                    }
                }
                return new ErrorState(errors, authorized);
            }
        }
    }
}
