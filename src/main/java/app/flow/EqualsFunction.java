/*
 * Two-argument function comparing its arguments with Intrinsics.areEqual, so two nulls are equal
 * and otherwise equals decides.
 */
package app.flow;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class EqualsFunction extends Lambda implements Function2 {
    /**
     * Shared stateless instance; arity 2 matches Function2.
     */
    public static final EqualsFunction INSTANCE = new EqualsFunction(2);

    public EqualsFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Intrinsics.areEqual(obj, obj2);
    }
}
