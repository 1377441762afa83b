package app.listeners;

import app.update.PlayStoreUpdateStore;

/**
 * Failure listener of a Play update task, chosen by kind. Kind 5 (the debug screen's "install
 * update" action on PlayStoreUpdateStore) logs the failed install at error.
 */
public final class TaskCompleteListener implements S1.e_2 {
    public final int kind;
    public final Object target;

    public TaskCompleteListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void r(Exception exc) {
        PlayStoreUpdateStore.LOG.error("Install update task failed", exc);
    }
}
