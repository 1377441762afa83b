/*
 * Reads whether the device is in power-save mode and posts that state as a PowerSaveEvent, keyed
 * by a string resource, through c_2.c().i.
 */
package powersave;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import b4.c_2;

import event.PowerSaveEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public final class PowerSaveReceiver extends BroadcastReceiver {
   public static final Logger LOG = LoggerFactory.getLogger(PowerSaveReceiver.class);

   public static void postPowerSaveEvent(Context context) {
      PowerManager powerManager = (PowerManager)context.getSystemService("power");
      boolean powerSaveMode;
      // Without a PowerManager the error is logged and the state is reported as off, so an event
      // is still posted.
      if(powerManager == null) {
         LOG.error("Failed to get PowerManager");
         powerSaveMode = false;
      } else {
         powerSaveMode = powerManager.isPowerSaveMode();
      }

      LOG.debug("Post power save event. State: {}", Boolean.valueOf(powerSaveMode));
      String key = context.getString(R.string.power_save_event_key);
      c_2.c().i(new PowerSaveEvent(key, powerSaveMode));
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Any broadcast delivered here re-reads the state; the intent's contents are not used.
      postPowerSaveEvent(context);
   }
}
