package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * View binding of two screens that share this class: the debug menu (app.debug.DebugFragment, 19
 * rows) and the settings screen (app.settings.SettingsFragment). Each constructor fills the fields
 * of its screen; the other screen's fields stay null. profilesOptionSwitch is the profiles-mode
 * switch under the name the settings listener reads.
 */
public final class DebugFragmentBinding {
    public final LinearLayout root;

    // Debug menu rows.
    public View debugItemIplir;
    public View debugItemNode;
    public View debugItemDnsfile;
    public View debugItemTunnel;
    public View debugItemUser;
    public View debugItemIplircustom;
    public View debugItemIplireditcustom;
    public View debugItemIplirimport;
    public View debugItemIfaces;
    public View debugItemCipher;
    public View debugItemFirewallStats;
    public View debugItemGroupServer;
    public View debugItemFirewall;
    public View debugItemDnsproxy;
    public View debugItemUpdate;
    public View debugItemNodeDetails;
    public View debugLoadPprod;
    public View debugParseBlob;
    public View debugShowLog;

    // Settings screen views.
    public LinearLayout appLockLayout;
    public TextView statusText;
    public ConstraintLayout coordinatorLayout;
    public Switch cgsSwitch;
    public LinearLayout featureLayout;
    public Switch logLevelSwitch;
    public TextView storeText;
    public Switch inAppUpdatesSwitch;
    public Switch profilesModeSwitch;
    public Switch profilesOptionSwitch;
    public MaterialButton privilegeButton;
    public MaterialButton userFwRulesButton;
    public Switch manualModeSwitch;
    public ScrollView scrollView;
    public TextView profilesText;
    public Switch warningProfilesSwitch;
    public Switch tcpTunnelSwitch;
    public TextView nodeText;
    public InsetsToolBar toolbar;
    public Switch tunnelsVirtualSwitch;

    /** The debug menu: the 19 rows in the order the menu numbers them (0 to 18). */
    public DebugFragmentBinding(LinearLayout root, LinearLayout item1, LinearLayout item2, LinearLayout item3,
                                LinearLayout item4, LinearLayout item5, LinearLayout item6, LinearLayout item7,
                                LinearLayout item8, LinearLayout item9, LinearLayout item10, LinearLayout item11,
                                LinearLayout item12, LinearLayout item13, LinearLayout item14, LinearLayout item15,
                                LinearLayout item16, LinearLayout item17, LinearLayout item18, LinearLayout item19) {
        this.root = root;
        this.debugItemIplir = item1;
        this.debugItemNode = item2;
        this.debugItemDnsfile = item3;
        this.debugItemTunnel = item4;
        this.debugItemUser = item5;
        this.debugItemIplircustom = item6;
        this.debugItemIplireditcustom = item7;
        this.debugItemIplirimport = item8;
        this.debugItemIfaces = item9;
        this.debugItemCipher = item10;
        this.debugItemFirewallStats = item11;
        this.debugItemGroupServer = item12;
        this.debugItemFirewall = item13;
        this.debugItemDnsproxy = item14;
        this.debugItemUpdate = item15;
        this.debugItemNodeDetails = item16;
        this.debugLoadPprod = item17;
        this.debugParseBlob = item18;
        this.debugShowLog = item19;
    }

    /** The settings screen. */
    public DebugFragmentBinding(LinearLayout root, LinearLayout appLockLayout, TextView statusText,
                                ConstraintLayout coordinatorLayout, Switch cgsSwitch, LinearLayout featureLayout,
                                Switch logLevelSwitch, TextView storeText, Switch inAppUpdatesSwitch,
                                Switch profilesModeSwitch, MaterialButton privilegeButton,
                                MaterialButton userFwRulesButton, Switch manualModeSwitch, ScrollView scrollView,
                                TextView profilesText, Switch warningProfilesSwitch, Switch tcpTunnelSwitch,
                                TextView nodeText, InsetsToolBar toolbar, Switch tunnelsVirtualSwitch) {
        this.root = root;
        this.appLockLayout = appLockLayout;
        this.statusText = statusText;
        this.coordinatorLayout = coordinatorLayout;
        this.cgsSwitch = cgsSwitch;
        this.featureLayout = featureLayout;
        this.logLevelSwitch = logLevelSwitch;
        this.storeText = storeText;
        this.inAppUpdatesSwitch = inAppUpdatesSwitch;
        this.profilesModeSwitch = profilesModeSwitch;
        this.profilesOptionSwitch = profilesModeSwitch;
        this.privilegeButton = privilegeButton;
        this.userFwRulesButton = userFwRulesButton;
        this.manualModeSwitch = manualModeSwitch;
        this.scrollView = scrollView;
        this.profilesText = profilesText;
        this.warningProfilesSwitch = warningProfilesSwitch;
        this.tcpTunnelSwitch = tcpTunnelSwitch;
        this.nodeText = nodeText;
        this.toolbar = toolbar;
        this.tunnelsVirtualSwitch = tunnelsVirtualSwitch;
    }
}
