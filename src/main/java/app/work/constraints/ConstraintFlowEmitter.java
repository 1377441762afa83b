/*
 * Turns each value passed to emit into a constraint state and hands it to the producer's channel.
 * A constrained value becomes ConstraintsNotMet with the controller's reason, and any other value
 * becomes the shared ConstraintsMet. Delivery goes through trySend, so emit itself is not a
 * suspending call.
 */
package app.work.constraints;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.channels.ProducerScope;

public final class ConstraintFlowEmitter {
    public final ProducerScope producerScope;
    public final androidx.work.impl.constraints.controllers.ConstraintController constraintController;

    public ConstraintFlowEmitter(androidx.work.impl.constraints.controllers.ConstraintController baseConstraintController, ProducerScope producerScope) {
        this.constraintController = baseConstraintController;
        this.producerScope = producerScope;
    }

    public final void emit(Object obj) {
        androidx.work.impl.constraints.ConstraintsState constraintState;
        androidx.work.impl.constraints.controllers.ConstraintController baseConstraintController = this.constraintController;
        // A constrained value becomes ConstraintsNotMet carrying this controller's constraint id.
        // Any other value becomes the shared ConstraintsMet.
        if (baseConstraintController.isConstrained(obj)) {
            constraintState = new androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet(baseConstraintController.getReason());
        } else {
            constraintState = androidx.work.impl.constraints.ConstraintsState.ConstraintsMet.INSTANCE;
        }
        // The producer scope is cast to SendChannel, so the scope passed in must also be a
        // SendChannel or this line throws ClassCastException.
        SendChannel channel = (SendChannel) this.producerScope;
        // getClass() serves as a null check and throws NullPointerException when the channel is
        // null.
        channel.getClass();
        c5.SendChannels.trySend(channel, constraintState);
    }
}
