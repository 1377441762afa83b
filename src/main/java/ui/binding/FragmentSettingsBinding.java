package ui.binding;

import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * View binding of the debug VPN settings tab (app.debug.SettingsFragment): 11 switches and the
 * action/value rows. The listeners also read some views under second names (preferVpnconfigSwitch,
 * resolveShortNamesSwitch, monitoringSwitch, restrictedUiSwitch, trafficTimeoutValue, timeDiffValue,
 * upgradeLevelValue); those are the same views.
 */
public final class FragmentSettingsBinding {
    public final LinearLayout root;
    public final Switch alwaysOnTcpTunnelSwitch;
    public final Switch alwaysUseServerSwitch;
    public final LinearLayout accessControlRow;
    public final Switch deadlockDetectorSwitch;
    public final Switch exposeRealIpSwitch;
    public final LinearLayout actionSevenRow;
    public final LinearLayout actionEightRow;
    public final LinearLayout actionOneRow;
    public final Switch resolveInternetWithPrivateDnsSwitch;
    public final LinearLayout actionTwoRow;
    public final Switch dnsResolveShortNamesSwitch;
    public final Switch nvsEnabledSwitch;
    public final Switch preferVpnconfigOverPmSwitch;
    public final LinearLayout actionSixRow;
    public final Switch hiddenFeatureSwitch;
    public final Switch startVpnOnPushSwitch;
    public final Switch startVpnViaSdkSwitch;
    public final LinearLayout timeDiffRow;
    public final TextView timeDiffText;
    public final LinearLayout configuredValueRow;
    public final TextView configuredValueText;
    public final LinearLayout globalValueRow;
    public final TextView globalValueText;
    public final Switch preferVpnconfigSwitch;
    public final Switch resolveShortNamesSwitch;
    public final Switch monitoringSwitch;
    public final Switch restrictedUiSwitch;
    public final TextView trafficTimeoutValue;
    public final TextView timeDiffValue;
    public final TextView upgradeLevelValue;

    public FragmentSettingsBinding(LinearLayout root, Switch alwaysOnTcpTunnelSwitch, Switch alwaysUseServerSwitch,
            LinearLayout accessControlRow, Switch deadlockDetectorSwitch, Switch exposeRealIpSwitch,
            LinearLayout actionSevenRow, LinearLayout actionEightRow, LinearLayout actionOneRow,
            Switch resolveInternetWithPrivateDnsSwitch, LinearLayout actionTwoRow, Switch dnsResolveShortNamesSwitch,
            Switch nvsEnabledSwitch, Switch preferVpnconfigOverPmSwitch, LinearLayout actionSixRow,
            Switch hiddenFeatureSwitch, Switch startVpnOnPushSwitch, Switch startVpnViaSdkSwitch,
            LinearLayout timeDiffRow, TextView timeDiffText, LinearLayout configuredValueRow,
            TextView configuredValueText, LinearLayout globalValueRow, TextView globalValueText) {
        this.root = root;
        this.alwaysOnTcpTunnelSwitch = alwaysOnTcpTunnelSwitch;
        this.alwaysUseServerSwitch = alwaysUseServerSwitch;
        this.accessControlRow = accessControlRow;
        this.deadlockDetectorSwitch = deadlockDetectorSwitch;
        this.exposeRealIpSwitch = exposeRealIpSwitch;
        this.actionSevenRow = actionSevenRow;
        this.actionEightRow = actionEightRow;
        this.actionOneRow = actionOneRow;
        this.resolveInternetWithPrivateDnsSwitch = resolveInternetWithPrivateDnsSwitch;
        this.actionTwoRow = actionTwoRow;
        this.dnsResolveShortNamesSwitch = dnsResolveShortNamesSwitch;
        this.nvsEnabledSwitch = nvsEnabledSwitch;
        this.preferVpnconfigOverPmSwitch = preferVpnconfigOverPmSwitch;
        this.actionSixRow = actionSixRow;
        this.hiddenFeatureSwitch = hiddenFeatureSwitch;
        this.startVpnOnPushSwitch = startVpnOnPushSwitch;
        this.startVpnViaSdkSwitch = startVpnViaSdkSwitch;
        this.timeDiffRow = timeDiffRow;
        this.timeDiffText = timeDiffText;
        this.configuredValueRow = configuredValueRow;
        this.configuredValueText = configuredValueText;
        this.globalValueRow = globalValueRow;
        this.globalValueText = globalValueText;
        this.preferVpnconfigSwitch = preferVpnconfigOverPmSwitch;
        this.resolveShortNamesSwitch = dnsResolveShortNamesSwitch;
        this.monitoringSwitch = nvsEnabledSwitch;
        this.restrictedUiSwitch = hiddenFeatureSwitch;
        this.trafficTimeoutValue = configuredValueText;
        this.timeDiffValue = timeDiffText;
        this.upgradeLevelValue = globalValueText;
    }
}
