/*
 * Stand-in: the obfuscated merge target android.support.v4.media.session.b. As a type it is
 * androidx.biometric.BiometricPrompt.AuthenticationCallback (biometric 1.1.0), extended by the app
 * (q = onAuthenticationError, r = onAuthenticationSucceeded); its statics forward to their own
 * homes: p = kotlin CollectionsKt.listOf, x = kotlin RangesKt.until, d = androidx.core Preconditions
 * .checkArgument, e = Preconditions.checkArgumentNonnegative, f = rxbinding's main-thread check.
 */
package android.support.v4.media.session;

import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.core.util.Preconditions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class b extends BiometricPrompt.AuthenticationCallback {

    public b(int kind) {
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        q(errorCode, errString);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        r();
    }

    public void q(int errorCode, CharSequence errString) {
    }

    public void r() {
    }

    public static List p(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** until(from, to); b and c are the first and last values of the range. */
    public static Until x(int from, int to) {
        return new Until(RangesKt.until(from, to));
    }

    public static void d(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    public static int e(int value) {
        return Preconditions.checkArgumentNonnegative(value);
    }

    /** False (after handing the observer an error) when not called on the main thread. */
    public static boolean f(Observer observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }

    public static final class Until {
        public final int b;
        public final int c;

        Until(IntRange range) {
            this.b = range.getFirst();
            this.c = range.getLast();
        }
    }
}
