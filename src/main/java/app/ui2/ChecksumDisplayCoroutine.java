/*
 * Builds the display form of the app's package hash and hands it to the view model. invokeSuspend
 * uppercases the string from ApkHasher.getPackageHash, splits it into two-character groups and
 * passes the result to EnvironmentViewModel.liveData through h. create and invoke follow the
 * two-argument coroutine pattern: invoke builds a fresh copy holding the same context and view
 * model, runs its body at once and returns m.a.
 */
package app.ui2;

import D4.m;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import app.apk.ApkHasher;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import J4.i;
import Q4.p_2;

import org.slf4j.Logger;

public final class ChecksumDisplayCoroutine extends i implements p_2 {
    public final Context context;
    public final EnvironmentViewModel viewModel;

    public ChecksumDisplayCoroutine(Context ctx, EnvironmentViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        context = ctx;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChecksumDisplayCoroutine(context, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ChecksumDisplayCoroutine coroutine = (ChecksumDisplayCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        kotlin.Unit unit = m.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, before any hashing is done.
        ResultKt.throwOnFailure(obj);
        StringBuilder builder = new StringBuilder();
        Logger logger = ApkHasher.LOG;
        Context application = context.getApplicationContext();
        R4.i.e(application, "getApplicationContext(...)");
        String packageHash = ApkHasher.getPackageHash(application).toUpperCase();
        R4.i.e(packageHash, "toUpperCase(...)");
        int i = 0;
        int index = 0;
        int length = packageHash.length();
        // Groups the hash characters in pairs separated by spaces
        while (i < length) {
            int i2 = index + 1;
            char c = packageHash.charAt(i);
            builder.append((char) ((char) c));
            // A space follows each odd index, so "ab12cd" becomes "AB 12 CD " with a trailing
            // space, while the odd-length "abc" becomes "AB C" with none.
            if (index % 2 != 0) {
                builder.append(" ");
            }
            i++;
            index = i2;
        }
        // The view model only ever receives the grouped, uppercased string, never the raw hash.
        viewModel.liveData.h(builder.toString());
        return m.a;
    }
}
