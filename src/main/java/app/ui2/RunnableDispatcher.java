/*
 * Runnable that updates ProfileInfoFragment's key-removal UI, with the type choosing the update.
 * Types 0 and other set the fragment's delegated deleting-keys state and show or hide the i view
 * of the binding. Type 1 sets the j button's visibility and enabled state from feature preferences
 * and the main VPN status. Each branch needs binding, and type 1 also featuresPrefs, to be set;
 * otherwise it stops with an exception.
 */
package app.ui2;

import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import app.core.VpnControllerProvider;
import app.vpn.FeatureFlags;
import app.vpn.state.VpnStatus;

public final class RunnableDispatcher implements Runnable {
	public final int type;
	public final ProfileInfoFragment owner;

	public RunnableDispatcher(ProfileInfoFragment profileInfoFragment, int i2) {
		this.type = i2;
		this.owner = profileInfoFragment;
	}

	@Override
	public final void run() {
		ProfileInfoFragment profileInfoFragment = this.owner;
		// Type 0 sets the deleting-keys state to TRUE, type 1 updates the remove-keys
		// button, and any other type sets the state to FALSE.
		switch (this.type) {
			case 0: {
				kotlin.reflect.KProperty[] properties = ProfileInfoFragment.PROPERTIES;
				R4.i.f(profileInfoFragment, "this$0");
				// The deleting-keys state is a delegated property read and written through
				// PROPERTIES[0].
				kotlin.reflect.KProperty property = ProfileInfoFragment.PROPERTIES[0];
				Boolean value = Boolean.TRUE;
				profileInfoFragment.isDeletingKeysState.setValue(property, value);
				VpnControllerProvider vpnControllerProvider = profileInfoFragment.binding;
				if (vpnControllerProvider == null) {
					// With a null binding, R4.i.l gets the field name, and throw null raises a
					// NullPointerException if that call returns.
					R4.i.l("binding");
					throw null;
				}
				((FrameLayout) vpnControllerProvider.i).setVisibility(0);
				return;
			}
			case 1: {
				kotlin.reflect.KProperty[] properties = ProfileInfoFragment.PROPERTIES;
				R4.i.f(profileInfoFragment, "this$0");
				FeatureFlags featureFlags = profileInfoFragment.featuresPrefs;
				if (featureFlags == null) {
					R4.i.l("featuresPrefs");
					throw null;
				}
				// The button stays visible only when the UI is not restricted and
				// keysRemoveAllowedPref is false or unset; otherwise it is hidden.
				if (!featureFlags.isUiRestricted()) {
					FeatureFlags featureFlags2 = profileInfoFragment.featuresPrefs;
					if (featureFlags2 == null) {
						R4.i.l("featuresPrefs");
						throw null;
					}
					if (!featureFlags2.prefs.getBoolean("keysRemoveAllowedPref", false)) {
						VpnControllerProvider vpnControllerProvider = profileInfoFragment.binding;
						if (vpnControllerProvider == null) {
							R4.i.l("binding");
							throw null;
						}
						((MaterialButton) vpnControllerProvider.j).setVisibility(0);
						VpnStatus vpnStatus = profileInfoFragment.getStatusPrefs().getMainStatus();
						// Only READY, RUNNING, ERROR and SUSPENDED enable the button; any other
						// status leaves it visible but disabled.
						boolean enabled = vpnStatus == VpnStatus.READY || vpnStatus == VpnStatus.RUNNING || vpnStatus == VpnStatus.ERROR || vpnStatus == VpnStatus.SUSPENDED;
						VpnControllerProvider vpnControllerProvider2 = profileInfoFragment.binding;
						if (vpnControllerProvider2 == null) {
							R4.i.l("binding");
							throw null;
						}
						((MaterialButton) vpnControllerProvider2.j).setEnabled(enabled);
						return;
					}
				}
				VpnControllerProvider vpnControllerProvider = profileInfoFragment.binding;
				if (vpnControllerProvider == null) {
					R4.i.l("binding");
					throw null;
				}
				((MaterialButton) vpnControllerProvider.j).setVisibility(8);
				return;
			}
			default: {
				kotlin.reflect.KProperty[] properties = ProfileInfoFragment.PROPERTIES;
				R4.i.f(profileInfoFragment, "this$0");
				kotlin.reflect.KProperty property = ProfileInfoFragment.PROPERTIES[0];
				Boolean value = Boolean.FALSE;
				profileInfoFragment.isDeletingKeysState.setValue(property, value);
				// The state is reset on every run, but the i view is hidden only when y() returns
				// true.
				if (profileInfoFragment.y()) {
					VpnControllerProvider vpnControllerProvider = profileInfoFragment.binding;
					if (vpnControllerProvider == null) {
						R4.i.l("binding");
						throw null;
					}
					((FrameLayout) vpnControllerProvider.i).setVisibility(8);
				}
				return;
			}
		}
	}
}
