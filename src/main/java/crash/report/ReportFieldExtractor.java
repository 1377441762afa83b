/*
 * Two shared one-argument functions over FailureInfo, each selecting its branch by type.
 * classNameMapper returns the fully qualified class name of the failure's source object.
 * stackTraceMapper returns the throwable's printed stack trace as text.
 */
package crash.report;

import kotlin.jvm.functions.Function1;

import java.io.PrintWriter;
import java.io.StringWriter;

import jvminternal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import reporting.FailureInfo;

public final class ReportFieldExtractor extends Lambda implements Function1 {
    public static final ReportFieldExtractor classNameMapper = new ReportFieldExtractor(1, 0);
    public static final ReportFieldExtractor stackTraceMapper = new ReportFieldExtractor(1, 1);
    public final int type;

    public ReportFieldExtractor(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                FailureInfo failure = (FailureInfo) obj;
                Intrinsics.checkParam(failure, "it");
                return failure.source.getClass().getName();
            default:
                FailureInfo failure2 = (FailureInfo) obj;
                Intrinsics.checkParam(failure2, "it");
                Throwable throwable = failure2.throwable;
                Intrinsics.checkParam(throwable, "<this>");
                // The trace is printed through a PrintWriter into a StringWriter, which is flushed
                // before toString. The text therefore holds the whole trace, including any "Caused
                // by:" sections for chained causes.
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                throwable.printStackTrace(printWriter);
                printWriter.flush();
                String stackTrace = stringWriter.toString();
                Intrinsics.checkExpression(stackTrace, "toString(...)");
                return stackTrace;
        }
    }
}
