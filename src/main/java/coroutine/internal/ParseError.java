/*
 * Static initializer that resolves class names for coroutine stack trace recovery. It looks up the
 * canonical names of BaseContinuationImpl and of this class, substituting fixed names when a
 * lookup throws. It also builds an artificial stack frame named after ArtificialFrame.
 * RECOVERY_MODE is always 0.
 */
package coroutine.internal;

import failure.Failures;

import frame.ArtificialFrame;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import result.Results;

public abstract class ParseError
{
    public static final int RECOVERY_MODE;

    static
    {
        Object obj;
        Object obj2;
        RECOVERY_MODE = 0;
        // Class names for stack trace recovery, with fixed names if the lookup fails
        try
        {
            obj = BaseContinuationImpl.class.getCanonicalName();
        }
        catch (Throwable th)
        {
            obj = Failures.create(th);
        }
        // A non-null exception means the lookup threw, so the fixed name is used instead.
        if (Results.exceptionOrNull(obj) != null)
        {
            obj = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        Exception exception = new Exception();
        String simpleName = ArtificialFrame.class.getSimpleName();
        // Element 0 of a freshly created exception's trace is this initializer, so the frame takes
        // its file name and line number from here.
        StackTraceElement stackTraceElement = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        try
        {
            obj2 = ParseError.class.getCanonicalName();
        }
        catch (Throwable th2)
        {
            obj2 = Failures.create(th2);
        }
        if (Results.exceptionOrNull(obj2) != null)
        {
            obj2 = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
    }
}
