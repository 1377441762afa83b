package app.launch;

import android.widget.EditText;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import jvminternal.IntHolder;
import kotlin.jvm.functions.Function0;

/**
 * A runnable bound to its arguments; kind chooses the job.
 * Kind 10: cuts the scheme off a server field (first: the EditText, second: the typed text, third:
 * an IntHolder with the position just past "://") and puts the cursor at the end.
 * Other kinds run a block for a future (first: the timed-out flag, second: the completer, third:
 * the block) and complete the future with its result or error, unless it has timed out.
 */
public final class BoundTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public BoundTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public BoundTask(AtomicBoolean timedOut, Object completer, Function0 block) {
        this(timedOut, completer, block, 5);
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 10: {
                EditText editText = (EditText) this.first;
                String text = (String) this.second;
                String cut = text.substring(((IntHolder) this.third).value);
                editText.setText(cut);
                editText.setSelection(cut.length());
                return;
            }
            default: {
                if (((AtomicBoolean) this.first).get()) {
                    return;
                }
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.second;
                try {
                    completer.set(((Function0) this.third).invoke());
                } catch (Throwable t) {
                    completer.setException(t);
                }
            }
        }
    }
}
