/*
 * Shared InvocationHandler that ignores the proxy, method and arguments and answers every call
 * with m.a. A proxy built on it therefore does no work of its own.
 */
package app.obrenix;

import D4.m;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class NoOpInvocationHandler implements InvocationHandler {
    public static final NoOpInvocationHandler instance = new NoOpInvocationHandler();

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        return m.a;
    }
}
