/*
 * Stand-in: the cursor function of datatransport's SQLiteEventStore.loadClientMetrics (not served)
 * under the obfuscated name X3.a_2: it reads (log_source, reason, events_dropped_count) rows into the
 * map by log source and hands the builder's metrics on.
 */
package X3;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class a_2 implements u1.g_2.Function {
    public final u1.g_2 store;
    public final Map map;
    public final K5.d_2 builder;
    public final int kind;

    public a_2(u1.g_2 store, Map map, K5.d_2 builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            List dropped = (List) map.get(source);
            if (dropped == null) {
                dropped = new ArrayList();
                map.put(source, dropped);
            }
            dropped.add(new Object[]{Integer.valueOf(cursor.getInt(1)), Long.valueOf(cursor.getLong(2))});
        }
        builder.c_3 = new ArrayList(map.entrySet());
        return new q1.a_2(builder);
    }
}
