package com.google.firebase.messaging;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Hands an Rx callback on to its target; kind picks the role. Most kinds wrap a one-argument
 * function (c) as the Consumer, Predicate or Function of an Rx chain: a consumer calls it and drops
 * the result, a predicate returns its Boolean, a function returns its result. Kind 19 only holds
 * the PasswordViewModel whose countdownEvents the countdown ticks go to (CountdownTickHandler
 * reads it from c).
 */
public final class A_2 implements Consumer, Predicate, Function {
    public final int b;
    public final Object c;

    public A_2(int kind, Object target) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.b) {
            case 2:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 14:
            case 20:
            case 22:
            case 23:
            case 24:
            case 26:
            case 28:
                ((Function1) this.c).invoke(obj);
                return;
            // Kind 29 (AuthorizationPolicy's consumer of the VPN status stream) is left out: the
            // code does not show what a status change does to the policy.
            default:
                throw new IllegalStateException("kind " + this.b);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.b) {
            case 3:
            case 6:
            case 21:
            case 25:
                return (Boolean) ((Function1) this.c).invoke(obj);
            default:
                throw new IllegalStateException("kind " + this.b);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.b) {
            case 4:
            case 11:
            case 12:
            case 13:
            case 27:
                return ((Function1) this.c).invoke(obj);
            default:
                throw new IllegalStateException("kind " + this.b);
        }
    }
}
