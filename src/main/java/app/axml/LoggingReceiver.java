/*
 * Base broadcast receiver whose onReceive only traces the received action, under a logger named
 * for the concrete subclass.
 */
package app.axml;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.Utils;

public abstract class LoggingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LoggerFactory.getLogger(Utils.getClassName(this)).trace("Received action [{}]", intent.getAction());
    }
}
