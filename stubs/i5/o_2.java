/*
 * Stand-in: the obfuscated name i5.o_2 for the InvocationHandler that leakcanary.ServiceWatcher puts in front of
 * the activity manager (LeakCanary object watcher). Plain stand-in: every call goes on to the real activity
 * manager, and no destroyed service is tracked.
 */
package i5;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class o_2 implements InvocationHandler {
    public final Object owner;
    public final Object instance;

    public o_2(Object owner, Object instance) {
        this.owner = owner;
        this.instance = instance;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return args == null ? method.invoke(instance) : method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
