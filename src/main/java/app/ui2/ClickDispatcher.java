/*
 * Handles the two buttons of ProfileInfoFragment, with the type passed at construction picking
 * which one: type 0 opens a confirmation dialog and any other type finishes the task's activities.
 */
package app.ui2;

import android.view.View;

import h0.y_2;
import androidx.core.app.ActivityCompat;

public final class ClickDispatcher implements View.OnClickListener {
	public final int type;
	public final ProfileInfoFragment owner;

	public ClickDispatcher(ProfileInfoFragment profileInfoFragment, int i2) {
		this.type = i2;
		this.owner = profileInfoFragment;
	}

	@Override
	public final void onClick(View view) {
		y_2 fragment = this.owner;
		switch (this.type) {
			case 0: {
				kotlin.reflect.KProperty[] properties = ProfileInfoFragment.PROPERTIES;
				R4.i.f(fragment, "this$0");
				// Shown through fragment.p() under the tag "remove_keys".
				new ProfileInfoFragment.ConfirmDialogFragment().k0(fragment.p(), "remove_keys");
				return;
			}
			default: {
				kotlin.reflect.KProperty[] properties = ProfileInfoFragment.PROPERTIES;
				R4.i.f(fragment, "this$0");
				// Finishes the activity from fragment.V() together with every activity below it in
				// the same affinity.
				ActivityCompat.finishAffinity(fragment.V());
				return;
			}
		}
	}
}
