/*
 * Job run against the Scheduler's event store and chosen by kind. Kind 0 yields a Boolean telling
 * whether the key's context has any stored event. Every other kind yields the Iterable that the
 * store's e returns for a TaskDispatcher built with code 13 and the key.
 */
package app.scheduler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.dispatch2.TaskDispatcher;
import n1.i;
import u1.g_2;
import v1.b;

public final class EventQueryJob implements b {

  public final int kind;
  public final Scheduler owner;
  public final i key;

  public EventQueryJob(Scheduler owner, i key, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final Object execute() {
    // kind 0: whether any event is stored for the context; otherwise: query the context's events
    switch (kind) {
      case 0:
        i queryKey = key;
        g_2 eventStore = (g_2) owner.store;
        SQLiteDatabase database = eventStore.a();
        // The context lookup and the existence query share one transaction, marked successful only
        // if neither throws; endTransaction always runs.
        database.beginTransaction();
        Boolean result;

        try {
          Long contextId = g_2.d(database, queryKey);
          // A key with no context id answers false without querying the events table.
          if (contextId == null) {
            result = false;
          } else {
            Cursor cursor =
                eventStore
                    .a()
                    .rawQuery(
                        "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                        new String[] {contextId.toString()});
            try {
              // With LIMIT 1, at most one row is read, and the result is true exactly when a row
              // exists.
              result = cursor.moveToNext();
            } finally {
              cursor.close();
            }
          }
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return result;
      default:
        eventStore = (g_2) owner.store;
        return (Iterable) eventStore.e(new TaskDispatcher(eventStore, 13, key));
    }
  }
}
