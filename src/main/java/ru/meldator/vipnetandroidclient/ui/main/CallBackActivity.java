/*
 * Returns an empty OK result to whatever started it and finishes as soon as it is created. On
 * destroy, it passes itself and its simple class name to the application's refWatcher.
 */
package ru.meldator.vipnetandroidclient.ui.main;

import android.content.Intent;
import android.os.Bundle;

import k.i;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public class CallBackActivity extends i {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((CaltaLioClientApp) getApplicationContext()).refWatcher.a(this, getClass().getSimpleName());
    }
}
