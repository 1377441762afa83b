/*
 * A Callable that runs one shell probe, chosen by kind, and returns a Boolean. Kind 0 reads the
 * warranty-bit property, kind 1 searches the mount output for "magisk", and any other kind checks
 * how the shell resolves su.
 */
package app.root;

import util.ContextUtils;

import java.util.concurrent.Callable;
import kotlin.text.StringsKt;

public final class RootCheckTask implements Callable {
    public final int kind;

    public RootCheckTask() {
        this.kind = 0;
    }

    /**
     * The second argument is ignored; only kind selects the probe.
     */
    public RootCheckTask(int kind, Object unused) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch(kind) {
            case 0: {
                // Returns true unless the property output, after Z4.d_2.e0, equals "1".
                return !(R4.i.a(Z4.d_2.e0(ContextUtils.exec("getprop ro.boot.warranty_bit")).toString(), "1"));
            }
            case 1: {
                return Z4.d_2.F(ContextUtils.exec("mount"), "magisk");
            }
            default: {
                // "suk" is renamed to "su" in the second output, so the two outputs match only
                // when the shell answers for su exactly as it does for suk. Any difference returns
                // true.
                return !(ContextUtils.exec("type su").equals(StringsKt.replace(ContextUtils.exec("type suk"), "suk", "su", false)));
            }
        }
    }
}
