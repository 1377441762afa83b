package app.work.constraints;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * Bridges tracker values into the producer channel as constraint states.
 */
public final class ConstraintFlowEmitter {
    public final ProducerScope producerScope;
    public final BaseConstraintController constraintController;

    public ConstraintFlowEmitter(BaseConstraintController baseConstraintController, ProducerScope producerScope) {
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
        SendChannel channel = (SendChannel) this.producerScope;
        channel.getClass();
        c5.SendChannels.trySend(channel, constraintState);
    }
}
