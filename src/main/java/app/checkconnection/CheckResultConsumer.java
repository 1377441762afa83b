package app.checkconnection;

import io.reactivex.functions.Consumer;

/**
 * The end of a node's connection check: kind 0 takes the result that passed the filter (the node
 * answered: connected, with the time taken), kind 1 a failure of the polling (its message).
 */
public final class CheckResultConsumer implements Consumer {
    public final CheckConnectionViewModel viewModel;
    public final int kind;

    public CheckResultConsumer(CheckConnectionViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        CheckConnectionViewModel vm = this.viewModel;
        vm.checkDone = true;
        if (kind == 0) {
            // connected first: its text would otherwise replace the one with the time taken.
            vm.connected.h(Boolean.TRUE);
            vm.pingTime.h(Long.valueOf(System.currentTimeMillis() - vm.checkStartTime));
        } else {
            Throwable error = (Throwable) value;
            vm.failure.h(String.valueOf(error.getMessage()));
            vm.connected.h(Boolean.FALSE);
        }
        vm.checking.h(Boolean.FALSE);
    }
}
