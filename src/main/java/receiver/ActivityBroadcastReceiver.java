package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import eldatra.UsbAccessoryController;

import ru.meldator.vipnetandroidclient.ui.awp.AdkActivity;

/**
 * Broadcast receiver an activity registers while it runs; kind selects the activity. Kind 1: the
 * admin workstation screen, told the answer to its USB accessory permission request and the
 * accessory's detaching.
 */
public final class ActivityBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ActivityBroadcastReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AdkActivity activity = (AdkActivity) target;
        String action = intent.getAction();
        if ("com.meldator.caltalio.action.USB_PERMISSION".equals(action)) {
            // permissionRequested is guarded by this receiver, as in the activity's request.
            synchronized (this) {
                UsbAccessory accessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    activity.getViewModel().openAccessory(accessory);
                } else {
                    UsbAccessoryController.LOG.debug("permission denied for accessory {}", accessory);
                }
                activity.permissionRequested = false;
            }
        } else if ("android.hardware.usb.action.USB_ACCESSORY_DETACHED".equals(action)) {
            activity.getViewModel().closeAccessory();
            activity.finish();
        }
    }
}
