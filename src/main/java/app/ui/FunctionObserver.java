/*
 * Wraps a Kotlin function so LiveData can call it as an Observer: each value passed to onChanged
 * goes unchanged to the function's invoke. Equality and hashing defer to the wrapped function, and
 * getFunctionDelegate exposes it, so two wrappers around the same function instance compare equal.
 * The kind value is stored, but in every method each switch branch runs the same code, so any kind
 * gives the same behaviour. The function must extend Lambda, as AppsStateHandler does.
 */
package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Lambda;

public final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Held as a Lambda and cast back to Function1 wherever it is called or returned.
     */
    public final Lambda function;
    /**
     * Selects a switch branch in each method; all of the branches act alike.
     */
    public final int kind;

    /**
     * Any Function1 that does not extend Lambda fails the cast here with a ClassCastException,
     * whatever the kind.
     */
    public FunctionObserver(int kind, Function1 function) {
        // Stored before the switch; the switch only assigns the function field, and does so
        // identically in every case.
        this.kind = kind;
        switch (kind) {
            case 1:
                this.function = (Lambda) function;
                return;
            case 2:
                this.function = (Lambda) function;
                return;
            case 3:
                this.function = (Lambda) function;
                return;
            case 4:
                this.function = (Lambda) function;
                return;
            case 5:
                this.function = (Lambda) function;
                return;
            case 6:
                this.function = (Lambda) function;
                return;
            case 7:
                this.function = (Lambda) function;
                return;
            case 8:
                this.function = (Lambda) function;
                return;
            case 9:
                this.function = (Lambda) function;
                return;
            default:
                this.function = (Lambda) function;
                return;
        }
    }

    /**
     * Compares by the wrapped function rather than by the identity of the wrapper.
     */
    @Override
    public final boolean equals(Object object) {
        // Stays false for anything that is not both an Observer and a FunctionAdapter, including
        // null and plain functions.
        boolean matches = false;

        switch (this.kind) {
            case 0: {
                // For example, wrappers of kinds 1 and 4 built around the same AppsStateHandler
                // instance both reach this test, and each returns true because both delegates are
                // the same object.
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    matches = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                return matches;
            }
            case 1: {
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    matches = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                return matches;
            }
            case 2: {
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    matches = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                return matches;
            }
            case 3: {
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    matches = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                return matches;
            }
            case 4: {
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    matches = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                return matches;
            }
            case 5: {
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    matches = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                return matches;
            }
            case 6: {
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    matches = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                return matches;
            }
            case 7: {
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    matches = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                return matches;
            }
            case 8: {
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    matches = function.equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                return matches;
            }
        }

        // Reached for kind 9 and for any other value outside 0 to 8, with the same test.
        if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
            matches = function.equals(((FunctionAdapter) object).getFunctionDelegate());
        }
        return matches;
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Returns the function's own hash, so wrappers that are equal through their
                // delegates also hash alike, which keeps equals and hashCode consistent in
                // hash-based collections.
                return function.hashCode();
            case 1:
                return function.hashCode();
            case 2:
                return function.hashCode();
            case 3:
                return function.hashCode();
            case 4:
                return function.hashCode();
            case 5:
                return function.hashCode();
            case 6:
                return function.hashCode();
            case 7:
                return function.hashCode();
            case 8:
                return function.hashCode();
        }

        // Gives the same result as every case above, for kinds outside 0 to 8.
        return function.hashCode();
    }

    /**
     * Other wrappers read this in their equals, so it must return the same function object this
     * instance holds.
     */
    @Override
    public final Function1 getFunctionDelegate() {
        switch (this.kind) {
            case 0: {
                return (Function1) function;
            }
            case 1: {
                return (Function1) function;
            }
            case 2: {
                return (Function1) function;
            }
            case 3: {
                return (Function1) function;
            }
            case 4: {
                return (Function1) function;
            }
            case 5: {
                return (Function1) function;
            }
            case 6: {
                return (Function1) function;
            }
            case 7: {
                return (Function1) function;
            }
            case 8: {
                return (Function1) function;
            }
        }

        // Kinds outside 0 to 8 return the same function.
        return (Function1) function;
    }

    /**
     * Called by LiveData with each new value; the value's type must match what the function casts
     * it to, for example a List for an AppsStateHandler of kind 0.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ((Function1) function).invoke(obj);
                break;
            }
            case 1: {
                ((Function1) function).invoke(obj);
                break;
            }
            case 2: {
                ((Function1) function).invoke(obj);
                break;
            }
            case 3: {
                ((Function1) function).invoke(obj);
                break;
            }
            case 4: {
                ((Function1) function).invoke(obj);
                break;
            }
            case 5: {
                ((Function1) function).invoke(obj);
                break;
            }
            case 6: {
                ((Function1) function).invoke(obj);
                break;
            }
            case 7: {
                ((Function1) function).invoke(obj);
                break;
            }
            case 8: {
                ((Function1) function).invoke(obj);
                break;
            }
            default:
                ((Function1) function).invoke(obj);
                break;
        }
    }
}
