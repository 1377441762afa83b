package coroutine.internal;

import kotlin.jvm.functions.Function1;

/** A callback a coroutine hands its result to (observed through the app's observer adapter). */
public interface CoroutineCallback extends Function1<Object, Object> {
}
