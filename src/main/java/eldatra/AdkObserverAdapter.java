/*
 * Lets one of several Kotlin function objects act as an androidx Observer. In every method, the
 * stored variant decides which type the stored adapter is cast to: 0 is AdkActivityCallback; 1, 2,
 * 5, 8 and 9 are LambdaDispatcher; 3 is any Function1; 4 is NoticeObserver; 6 and 7 are
 * DispatchingLambda; 10 is h_2; and any other value is CoroutineCallback. onChanged forwards each
 * value to that function and getFunctionDelegate returns it. equals and hashCode are computed from
 * it, so wrappers around equal functions count as equal whatever their variants.
 */
package eldatra;

import R4.h_2;

import androidx.lifecycle.Observer;

import app.policies.DispatchingLambda;
import app.status2.NoticeObserver;

import coroutine.internal.CoroutineCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

// variant tells which function type the wrapped adapter has
public final class AdkObserverAdapter implements Observer, FunctionAdapter {
    ///region public AdkObserverAdapter(int, Function1) constructor
    public AdkObserverAdapter(int variant, Function1 adapter) {
        // Only stores the pair. An adapter whose type does not match the variant is not caught
        // here but throws ClassCastException at the first call that casts it, such as onChanged.
        this.variant = variant;
        this.adapter = adapter;
    }
    //endregion

    ///region public AdkObserverAdapter(Function1) constructor
    public AdkObserverAdapter(Function1 fn) {
        // Always variant 10. The cast to h_2 runs here, so a function of another type throws
        // ClassCastException at construction instead of at first use.
        this.variant = 10;
        this.adapter = (h_2) fn;
    }
    //endregion

    ///region public void onChanged(Object) method
    @Override
    public final void onChanged(Object obj) {
        // Forwards the value unchanged and drops the wrapped function's return value, since
        // Observer.onChanged is void.
        switch (this.variant) {
            // For example, new AdkObserverAdapter(0, new AdkActivityCallback(activity, 1))
            // receiving a PoliciesStatusInfo ends in that callback's index-1 branch, which redraws
            // the status icons.
            case 0:
                ((AdkActivityCallback) adapter).invoke(obj);
                return;
            case 1:
                ((LambdaDispatcher) adapter).invoke(obj);
                return;
            case 2:
                ((LambdaDispatcher) adapter).invoke(obj);
                return;
            // Variant 3 needs only Function1, so any one-argument Kotlin function can be wrapped
            // with it.
            case 3:
                ((Function1) adapter).invoke(obj);
                return;
            case 4:
                ((NoticeObserver) adapter).invoke(obj);
                return;
            case 5:
                ((LambdaDispatcher) adapter).invoke(obj);
                return;
            case 6:
                ((DispatchingLambda) adapter).invoke(obj);
                return;
            case 7:
                ((DispatchingLambda) adapter).invoke(obj);
                return;
            case 8:
                ((LambdaDispatcher) adapter).invoke(obj);
                return;
            case 9:
                ((LambdaDispatcher) adapter).invoke(obj);
                return;
            case 10:
                ((Function1) (h_2) adapter).invoke(obj);
                return;
            // The default takes every variant outside 0 to 10, negative ones included, and treats
            // the adapter as a CoroutineCallback.
            default:
                ((CoroutineCallback) adapter).invoke(obj);
                return;
        }
    }
    //endregion

    ///region public boolean equals(Object) method
    @Override
    public final boolean equals(Object other) {
        // The other object must be both an Observer and a FunctionAdapter; instanceof is false for
        // null, so null never matches. The comparison then uses the wrapped function's equals
        // against the other side's delegate, never the variants, so variant 1 and variant 2
        // wrappers around the same LambdaDispatcher are equal.
        switch (variant) {
            case 0:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((AdkActivityCallback) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
            case 1:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((LambdaDispatcher) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
            case 2:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((LambdaDispatcher) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
            case 3:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && adapter.equals(((FunctionAdapter) other).getFunctionDelegate());
            case 4:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((NoticeObserver) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
            case 5:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((LambdaDispatcher) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
            case 6:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((DispatchingLambda) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
            case 7:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((DispatchingLambda) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
            case 8:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((LambdaDispatcher) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
            case 9:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((LambdaDispatcher) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
            case 10:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((h_2) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
            default:
                return (other instanceof Observer) && (other instanceof FunctionAdapter) && ((CoroutineCallback) adapter).equals(((FunctionAdapter) other).getFunctionDelegate());
        }
    }
    //endregion

    ///region public int hashCode() method
    @Override
    public final int hashCode() {
        // Hashes the wrapped function alone, matching equals, which also ignores the variant, so
        // two equal wrappers land in the same hash bucket.
        switch (variant) {
            case 0:
                return ((AdkActivityCallback) adapter).hashCode();
            case 1:
                return ((LambdaDispatcher) adapter).hashCode();
            case 2:
                return ((LambdaDispatcher) adapter).hashCode();
            case 3:
                // Case 3 does not cast, so an adapter that is not a Function1 still hashes here.
                return adapter.hashCode();
            case 4:
                return ((NoticeObserver) adapter).hashCode();
            case 5:
                return ((LambdaDispatcher) adapter).hashCode();
            case 6:
                return ((DispatchingLambda) adapter).hashCode();
            case 7:
                return ((DispatchingLambda) adapter).hashCode();
            case 8:
                return ((LambdaDispatcher) adapter).hashCode();
            case 9:
                return ((LambdaDispatcher) adapter).hashCode();
            case 10:
                return ((h_2) adapter).hashCode();
            default:
                return ((CoroutineCallback) adapter).hashCode();
        }
    }
    //endregion

    ///region public Function1 getFunctionDelegate() method
    @Override
    public final Function1 getFunctionDelegate() {
        // Returns the stored object itself, cast to the variant's type; the equals method of other
        // wrappers calls this to compare delegates.
        switch (this.variant) {
            case 0:
                return (AdkActivityCallback) adapter;
            case 1:
                return (LambdaDispatcher) adapter;
            case 2:
                return (LambdaDispatcher) adapter;
            case 3:
                return (Function1) adapter;
            case 4:
                return (NoticeObserver) adapter;
            case 5:
                return (LambdaDispatcher) adapter;
            case 6:
                return (DispatchingLambda) adapter;
            case 7:
                return (DispatchingLambda) adapter;
            case 8:
                return (LambdaDispatcher) adapter;
            case 9:
                return (LambdaDispatcher) adapter;
            case 10:
                // Variant 10 casts through h_2 first, so the result must be both an h_2 and a
                // Function1.
                return (Function1) (h_2) adapter;
            default:
                return (CoroutineCallback) adapter;
        }
    }
    //endregion

    ///region public final Object adapter field
    public final Object adapter;
    //endregion

    ///region public final int variant field
    public final int variant;
    //endregion
}
