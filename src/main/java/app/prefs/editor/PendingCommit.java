package app.prefs.editor;

import java.util.Collection;
import java.util.Map;

import app.prefs.core.FileTransaction;
import app.prefs.notify.ChangeDispatcher;
import app.prefs.value.PersistableValue;

/** The edits of one commit: keys to remove, values to write, where, and whom to tell. */
public final class PendingCommit {
    public final Collection<String> removals;
    public final Map<String, PersistableValue> updates;
    public final FileTransaction transaction;
    public final ChangeDispatcher dispatcher;

    public PendingCommit(Collection<String> removals, Map<String, PersistableValue> updates, FileTransaction transaction, ChangeDispatcher dispatcher) {
        this.removals = removals;
        this.updates = updates;
        this.transaction = transaction;
        this.dispatcher = dispatcher;
    }
}
