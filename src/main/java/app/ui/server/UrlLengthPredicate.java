/*
 * Predicate that accepts a string only when it is longer than two characters, so abc passes while
 * ab and the empty string do not. INSTANCE passes arity 1 to Lambda.
 */
package app.ui.server;

import kotlin.jvm.functions.Function1;

import R4.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UrlLengthPredicate extends Lambda implements Function1 {
    public static final UrlLengthPredicate INSTANCE = new UrlLengthPredicate(1);

    public UrlLengthPredicate(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        String s = (String)obj;
        Intrinsics.f(s, "s");
        if (s.length() > 2) {
            return true;
        }

        return false;
    }
}
