package app.checkconnection;

import io.reactivex.functions.Function;

/** Each poll tick of a node's connection check: whether the core has found the node reachable. */
public final class CheckStatusMapper implements Function {
    public final CheckConnectionViewModel viewModel;
    public final long nodeId;

    public CheckStatusMapper(CheckConnectionViewModel viewModel, long nodeId) {
        this.viewModel = viewModel;
        this.nodeId = nodeId;
    }

    @Override
    public Object apply(Object tick) {
        return Boolean.valueOf(this.viewModel.connectionChecker.checkConnectionResult(this.nodeId));
    }
}
