package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.NodeInfoBinding;

import com.google.android.material.button.MaterialButton;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * The views of the node page (layout iplir_node_fragment, app.coordinators.NodeInfoFragment), in
 * the order the page looks them up. The set-active-server button is the check button, the
 * active-server label is nodeTitle5 (shown in its place) and the node icon is icon.
 */
public final class CoordinatorsBinding extends NodeInfoBinding {
    public final FrameLayout root;
    public final TextView nodeTitle5;
    public final ConstraintLayout serverStatus;
    public final TextView nodeTitle2;
    public final ImageView icon;
    public final TextView nodeTitle4;
    public final TextView nodeAddress;
    public final TextView textView11;
    public final TextView nodeTitle1;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView linkTitle1;
    public final TextView linkTitle2;
    public final ConstraintLayout contentTop;
    public final TextView textView14;
    public final TextView textView15;
    public final MaterialButton checkButton;
    public final TextView serverStatusText;
    public final FrameLayout hostContainer;
    public final ProgressBar nodeSpinner;
    public final TextView labelAvailableUntil;
    public final TextView available_until;
    public final TextView tcpPort;
    public final InsetsToolBar toolbar;
    public final TextView tunnelsText;
    public final LinearLayout tunnelsContainer;
    public final TextView textView16;
    public final TextView textView17;
    public final View contentBottom;

    public CoordinatorsBinding(FrameLayout root, TextView nodeTitle5, ConstraintLayout serverStatus, TextView nodeTitle2,
                               ImageView icon, TextView nodeTitle4, TextView nodeAddress, TextView textView11,
                               TextView nodeTitle1, TextView textView12, TextView textView13, TextView linkTitle1,
                               TextView linkTitle2, ConstraintLayout contentTop, TextView textView14, TextView textView15,
                               MaterialButton checkButton, TextView serverStatusText, FrameLayout hostContainer,
                               ProgressBar nodeSpinner, TextView labelAvailableUntil, TextView availableUntil,
                               TextView tcpPort, InsetsToolBar toolbar, TextView tunnelsText,
                               LinearLayout tunnelsContainer, TextView textView16, TextView textView17, View contentBottom) {
        this.root = root;
        this.nodeTitle5 = nodeTitle5;
        this.serverStatus = serverStatus;
        this.nodeTitle2 = nodeTitle2;
        this.icon = icon;
        this.nodeTitle4 = nodeTitle4;
        this.nodeAddress = nodeAddress;
        this.textView11 = textView11;
        this.nodeTitle1 = nodeTitle1;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.linkTitle1 = linkTitle1;
        this.linkTitle2 = linkTitle2;
        this.contentTop = contentTop;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.checkButton = checkButton;
        this.serverStatusText = serverStatusText;
        this.hostContainer = hostContainer;
        this.nodeSpinner = nodeSpinner;
        this.labelAvailableUntil = labelAvailableUntil;
        this.available_until = availableUntil;
        this.tcpPort = tcpPort;
        this.toolbar = toolbar;
        this.tunnelsText = tunnelsText;
        this.tunnelsContainer = tunnelsContainer;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.contentBottom = contentBottom;
        this.buttonSetActiveServer = checkButton;
        this.labelActiveServer = nodeTitle5;
        this.imageIcon = icon;
    }
}
