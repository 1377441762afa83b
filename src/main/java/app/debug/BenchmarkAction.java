/*
 * Holds the four steps of the crypto benchmark on a BlobSizeFragment in one Function1, chosen by
 * kind. Kind 0 reads the blob size and puts the screen into a busy state, kind 1 runs the
 * benchmark under the fragment's lock and returns its text, kind 2 hides the progress bar and
 * re-enables the button, and any other kind shows the result text. The types line up: kind 1
 * returns the String that kinds 2 and 3 take.
 */
package app.debug;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.slf4j.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import app.dispatch.CachedPrefs;
import app.vpn.VpnCore;

public final class BenchmarkAction
    extends Lambda
    implements Function1
{
    public final int kind;
    public final BlobSizeFragment owner;

    public BenchmarkAction(BlobSizeFragment fragment, int kind) {
        // Arity 1, matching the single argument of invoke.
        super(1);
        this.kind = kind;
        this.owner = fragment;
    }

    /**
     * Saves the typed size, then disables the start button, shows "Benchmarking..." and makes the
     * progress bar visible (0 is View.VISIBLE).
     */
    private final Unit startBenchmark(Unit unit) {
        BlobSizeFragment owner = this.owner;
        CachedPrefs binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        try {
            // Non-numeric input throws NumberFormatException here; the previously stored size is
            // then kept.
            int parseInt = Integer.parseInt(((EditText) binding.loader).getText().toString());
            KProperty property = BlobSizeFragment.blobSizeProperties[0];
            owner.blobSizeValue.setValue(property, Integer.valueOf(parseInt));
        } catch (NumberFormatException e) {
            // Example: "64" stores 64, while "abc" or an empty field only logs this and the
            // benchmark later uses the older size.
            BlobSizeFragment.log.warn("Invalid blob size input, keeping previous size");
        }
        CachedPrefs binding2 = owner.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) binding2.context).setEnabled(false);
        CachedPrefs binding3 = owner.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding3.helper).setText("Benchmarking...");
        CachedPrefs binding4 = owner.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) binding4.memory).setVisibility(0);
        return Unit.INSTANCE;
    }

    private final String runBenchmark(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        BlobSizeFragment owner = this.owner;
        // Locking on the fragment runs benchmarks one at a time and reads the stored size under
        // the same lock.
        synchronized (owner) {
            VpnCore vpnCore = owner.preferences;
            if (vpnCore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("core");
                throw null;
            }
            KProperty property = BlobSizeFragment.blobSizeProperties[0];
            // The blob size comes from the delegated blobSizeValue property that kind 0 wrote.
            String benchmarkCryptoService = vpnCore.benchmarkCryptoService(((Number) owner.blobSizeValue.getValue(property)).intValue());
            Intrinsics.checkNotNullExpressionValue(benchmarkCryptoService, "benchmarkCryptoService(...)");
            return benchmarkCryptoService;
        }
    }

    /**
     * The benchmark text is ignored; 4 is View.INVISIBLE, so the hidden bar keeps its layout
     * space, and the button becomes usable again.
     */
    private final Unit finishBenchmark(String str) {
        BlobSizeFragment owner = this.owner;
        CachedPrefs binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) binding.memory).setVisibility(4);
        CachedPrefs binding2 = owner.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) binding2.context).setEnabled(true);
        return Unit.INSTANCE;
    }

    private final Unit showResult(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        BlobSizeFragment fragment = this.owner;
        // The result text is written only when y() is true; otherwise the result is dropped and a
        // warning is logged.
        if (fragment.y()) {
            CachedPrefs binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) binding.helper).setText(str);
        } else {
            Logger logger = BlobSizeFragment.log;
            logger.warn("Skip update fragment - not resumed");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        Object argument = p0;
        switch (i) {
            case 0:
                return startBenchmark((Unit) argument);
            case 1:
                return runBenchmark((Unit) argument);
            case 2:
                return finishBenchmark((String) argument);
            default:
                return showResult((String) argument);
        }
    }
}
