/*
 * Stand-in for the obfuscated name androidx.work.B_2 (work-runtime's launchOperation block): run
 * on the task executor, it runs the block and posts the operation's state (SUCCESS, or FAILURE
 * with the error) to the state LiveData.
 */
package androidx.work;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class B_2 implements Runnable {
    private final androidx.work.impl.utils.taskexecutor.TaskExecutor executor;
    private final Function0<?> block;
    private final MutableLiveData<Operation.State> state;

    public B_2(androidx.work.impl.utils.taskexecutor.TaskExecutor executor, Object tracer, String label,
               Function0<?> block, MutableLiveData<Operation.State> state) {
        this.executor = executor;
        this.block = block;
        this.state = state;
    }

    @Override
    public void run() {
        executor.getSerialTaskExecutor().execute(() -> {
            try {
                block.invoke();
                state.postValue(Operation.SUCCESS);
            } catch (Throwable t) {
                state.postValue(new Operation.State.FAILURE(t));
            }
        });
    }
}
