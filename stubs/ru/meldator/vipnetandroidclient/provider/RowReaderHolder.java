/*
 * Stand-in: the query functions of datatransport's SQLiteEventStore (transport-runtime; not served)
 * under the app's merged name RowReaderHolder. Kind 21 loads the persisted events to reschedule:
 * the stand-in store keeps none, so the list is empty.
 */
package ru.meldator.vipnetandroidclient.provider;

import java.util.ArrayList;

public final class RowReaderHolder implements u1.g_2.Function {
    public final int kind;

    public RowReaderHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object database) {
        return new ArrayList<n1.i>();
    }
}
