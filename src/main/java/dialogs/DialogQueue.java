package dialogs;

import infopanel.InfoViewModel;

/**
 * Info dialogs asked for from outside the status screen (notification clicks): the status screen's
 * warning panel shows the dialog of the tag.
 */
public final class DialogQueue {
    public static final DialogQueue instance = new DialogQueue();

    public final void enqueue(String tag) {
        InfoViewModel.sharedStatus.h(tag);
    }
}
