package app.installer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The start-up job that traces the app's own signing certificate (Base64). */
public final class SignatureTrace implements Function2<Object, Continuation<? super Unit>, Object> {
    public final String signature;

    public SignatureTrace(String signature, Continuation<? super Unit> completion) {
        this.signature = signature;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        AppSignInit.log.trace("App signature: {}", signature);
        return Unit.INSTANCE;
    }
}
