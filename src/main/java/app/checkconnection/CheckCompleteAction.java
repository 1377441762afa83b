package app.checkconnection;

import io.reactivex.functions.Action;

/**
 * The polling of a node's connection check ended: when no result came (the node did not answer
 * within the polls), the node counts as not connected; the check is over either way.
 */
public final class CheckCompleteAction implements Action {
    public final CheckConnectionViewModel viewModel;
    public final long nodeId;

    public CheckCompleteAction(CheckConnectionViewModel viewModel, long nodeId) {
        this.viewModel = viewModel;
        this.nodeId = nodeId;
    }

    @Override
    public void run() {
        CheckConnectionViewModel vm = this.viewModel;
        if (!vm.checkDone && vm.currentNodeId == this.nodeId) {
            vm.connected.h(Boolean.FALSE);
        }
        vm.checkDone = true;
        vm.checking.h(Boolean.FALSE);
    }
}
