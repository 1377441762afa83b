/*
 * Stand-in for the obfuscated merge target g7.b: ACRA's handle of a scheduled background task
 * (acra-core: the Future, its executor owner, kind 4, and whether it was cancelled) and the helper
 * that a text field is wrapped in (the EditText it serves).
 */
package g7;

import java.util.concurrent.Future;

public final class b {
    public final Object a;
    public final Object b;
    public final int c;
    public final boolean d;

    public b(Future<?> future, Object owner, int kind, boolean cancelled) {
        this.a = future;
        this.b = owner;
        this.c = kind;
        this.d = cancelled;
    }

    public b(Object text) {
        this.a = text;
        this.b = null;
        this.c = 0;
        this.d = false;
    }
}
