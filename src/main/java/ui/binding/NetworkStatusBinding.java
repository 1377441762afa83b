package ui.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * One binding holder for three layouts, each made by its own constructor: the unlock screen
 * (app.lock2.AppLockFragment), the drawer menu (NavigationDrawerFragment) and the network info
 * panel of the status screen (NetworkInfoFragment). The views are kept under the names each
 * screen reads them by; a view a layout does not have stays null.
 */
public final class NetworkStatusBinding {
    public final View root;

    // Unlock screen.
    public Object confirmButton;
    public Object button;
    public Object message;
    public Object passwordInput;
    public Object input;
    public Object promptText;
    public Object passwordLayout;
    public Object inputLayout;
    public Object content;
    public Object actionLayout;
    public Object actionText;
    public Object toolbar;
    public Object timerText;

    // Drawer menu: the items (by the screen each opens: network = About, debugging = Debug,
    // drawerKeysetup = Profile with its host list, drawerStatus = Profile, profileRlay = Profiles,
    // about = report, drawerDebug = Settings), the item list, the header and the bottom block.
    public Object network;
    public Object debugging;
    public Object rootMain;
    public Object drawerKeysetup;
    public Object drHeader;
    public Object drawerStatus;
    public Object profileRlay;
    public Object about;
    public Object drawerDebug;
    public Object rootDebug;

    // Network info panel.
    public Object chart;
    public View connectivityView;
    public View detailsGroup;
    public View expandButton;
    public Object inTrafficLabel;
    public Object inTrafficText;
    public Object statusText;
    public Object maxValue;
    public ViewGroup transitionRoot;
    public Object outTrafficText;
    public Object peakText;

    // Status item rows.
    public Object iconView;
    public Object detailText;
    public Object headerText;
    public Object labelText;
    public Object valueText;

    /** The unlock screen (fragment_app_unlock). */
    public NetworkStatusBinding(ViewGroup root, View confirmButton, View failedAttempts, View password, View infoHint,
                                View pwdLayout, View content, View wrongAttempts, View wrongAttemptsCount, View toolbar,
                                View hint) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.button = confirmButton;
        this.message = failedAttempts;
        this.passwordInput = password;
        this.input = password;
        this.promptText = infoHint;
        this.passwordLayout = pwdLayout;
        this.inputLayout = pwdLayout;
        this.content = content;
        this.actionLayout = wrongAttempts;
        this.actionText = wrongAttemptsCount;
        this.toolbar = toolbar;
        this.timerText = hint;
    }

    /** The drawer menu (fragment_navigation_drawer); header is its DrawerHeaderBinding. */
    public NetworkStatusBinding(ViewGroup root, View firstItem, View secondItem, View itemsLayout, View thirdItem,
                                Object header, View fourthItem, View fifthItem, View sixthItem, View seventhItem,
                                View bottomLayout) {
        this.root = root;
        this.network = firstItem;
        this.debugging = secondItem;
        this.rootMain = itemsLayout;
        this.drawerKeysetup = thirdItem;
        this.drHeader = header;
        this.drawerStatus = fourthItem;
        this.profileRlay = fifthItem;
        this.about = sixthItem;
        this.drawerDebug = seventhItem;
        this.rootDebug = bottomLayout;
    }

    /** The network info panel (fragment_network_info). */
    public NetworkStatusBinding(ViewGroup root, View chart, View connectivityView, View detailsGroup, View expandButton,
                                View inTrafficLabel, View inTrafficValue, View maxLabel, View maxValue,
                                ViewGroup detailsLayout, View outTrafficValue, View peakValue) {
        this.root = root;
        this.chart = chart;
        this.connectivityView = connectivityView;
        this.detailsGroup = detailsGroup;
        this.expandButton = expandButton;
        this.inTrafficLabel = inTrafficLabel;
        this.inTrafficText = inTrafficValue;
        this.statusText = maxLabel;
        this.maxValue = maxValue;
        this.detailText = maxValue;
        // The network update reads the traffic texts under the status-row names.
        this.labelText = inTrafficValue;
        this.valueText = outTrafficValue;
        this.headerText = peakValue;
        this.transitionRoot = detailsLayout;
        this.outTrafficText = outTrafficValue;
        this.peakText = peakValue;
    }
}
