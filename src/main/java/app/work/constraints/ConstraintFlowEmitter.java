package app.work.constraints;

import c5.q_2;
import c5.r_2;

/**
 * Bridges tracker values into the producer channel as constraint states.
 */
public final class ConstraintFlowEmitter {
    public final r_2 producerScope;
    public final BaseConstraintController constraintController;

    public ConstraintFlowEmitter(BaseConstraintController baseConstraintController, r_2 producerScope) {
        this.constraintController = baseConstraintController;
        this.producerScope = producerScope;
    }

    public final void emit(Object obj) {
        P0.c_2 constraintState;
        BaseConstraintController baseConstraintController = this.constraintController;
        // A constrained value becomes P0.b carrying this controller's constraint id. Any other
        // value becomes the shared P0.a_2.a.
        if (baseConstraintController.isConstrainedState(obj)) {
            constraintState = new P0.b(baseConstraintController.getConstraintId());
        } else {
            constraintState = P0.a_2.a;
        }
        q_2 channel = (q_2) this.producerScope;
        channel.getClass();
        channel.f(constraintState);
    }
}
