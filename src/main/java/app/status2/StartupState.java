package app.status2;

import android.view.View;

import ru.meldator.vipnetandroidclient.R;

/**
 * What the main status screen (StatusFragment2.showState) shows for each state of the VPN: the
 * status icon (animated while the VPN is busy), the status text (-1 keeps the text already shown),
 * and the action button. vpnStopped tells the button's click whether it turns the VPN on or off.
 */
public enum StartupState {
    PROCESSED(R.drawable.ic_status_blue, true, -1, false, View.VISIBLE, R.string.status_button_turn_on, true),
    PENDING(R.drawable.ic_status_blue, true, R.string.status_message_configuring, true, View.VISIBLE,
            R.string.status_button_turn_off, false),
    ERROR(R.drawable.ic_status_red, false, R.string.status_message_error, true, View.VISIBLE,
            R.string.status_button_turn_on, true),
    RUNNING(R.drawable.ic_vpn_on, false, R.string.status_message_running, true, View.VISIBLE,
            R.string.status_button_turn_off, false),
    STOP(R.drawable.ic_vpn_off, false, R.string.status_message_ready, true, View.VISIBLE,
            R.string.status_button_turn_on, true),
    STARTING(R.drawable.ic_status_blue, true, R.string.status_message_starting, false, View.VISIBLE,
            R.string.status_button_turn_off, false);

    public final int icon;
    public final boolean animated;
    public final int text;
    public final boolean buttonEnabled;
    public final int buttonVisibility;
    public final int buttonText;
    public final boolean vpnStopped;

    StartupState(int icon, boolean animated, int text, boolean buttonEnabled, int buttonVisibility, int buttonText,
            boolean vpnStopped) {
        this.icon = icon;
        this.animated = animated;
        this.text = text;
        this.buttonEnabled = buttonEnabled;
        this.buttonVisibility = buttonVisibility;
        this.buttonText = buttonText;
        this.vpnStopped = vpnStopped;
    }
}
