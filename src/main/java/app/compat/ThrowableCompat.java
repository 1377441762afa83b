/*
 * Looks up the public Throwable.addSuppressed(Throwable) method by reflection once, when the class
 * is initialised, and publishes it in ADD_SUPPRESSED so callers can invoke it reflectively or find
 * null where no such method exists.
 */
package app.compat;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class ThrowableCompat
{
    public static final Method ADD_SUPPRESSED;

    static
    {
        Method[] methods;
        Method addSupImpl;
        int i;
        methods = Throwable.class.getMethods();
        addSupImpl = null; // если нет метода - всегда null
        for (i = 0; i < methods.length; i++) {
            if(Intrinsics.areEqual(methods[i].getName(), "addSuppressed")) {
                Object[] pt = methods[i].getParameterTypes();
                // An overload whose parameter count is not exactly one compares null with
                // Throwable.class, fails and is skipped.
                if(!Intrinsics.areEqual(pt.length == 1? pt[0] : null, Throwable.class))
                    continue;
                addSupImpl = methods[i];
                break;
            }
        }
        ADD_SUPPRESSED = addSupImpl;

        // getSuppressed ищется, но результат не сохраняется
        for (i = 0; i < methods.length; ++i) {
            if (Intrinsics.areEqual(methods[i].getName(), "getSuppressed"))
            {
                break;
            }
        }
    }
}
