package app.policy;

import android.content.Context;

import app.policies.DispatchingLambda;
import app.policy2.PoliciesController;
import app.policy2.PolicyManager;

/** Holds the one policies controller of the process, created on first use. */
public final class PoliciesControllerProvider {
    private static volatile PoliciesController instance;

    private PoliciesControllerProvider() {
    }

    public static PoliciesController get(Context context) {
        PoliciesController controller = instance;
        if (controller == null) {
            synchronized (PoliciesControllerProvider.class) {
                controller = instance;
                if (controller == null) {
                    Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    controller = new PoliciesController(appContext, new PolicyManager(appContext));
                    // The controller's MDM events go to its onMdmEvent handler.
                    DispatchingLambda onMdmEvent = new DispatchingLambda(1, controller, PoliciesController.class,
                            "onMdmEvent", "onMdmEvent(Lapp/policy2/MdmEvent;)V", 0, 10);
                    controller.events.subscribe(event -> onMdmEvent.invoke(event));
                    instance = controller;
                }
            }
        }
        return controller;
    }
}
