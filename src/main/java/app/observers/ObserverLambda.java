package app.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** A LiveData observer that hands each value to a one-argument function (kind 6). */
public final class ObserverLambda implements Observer<Object> {
    public final int kind;
    public final Function1 function;

    public ObserverLambda(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
