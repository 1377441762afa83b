/*
 * Base for lock-screen fragments that report a fixed action code. onViewCreated resolves the
 * AppLockViewModel from the hosting activity's store, and postAction sends actionCode through its
 * actionEvent. postAction must follow onViewCreated, because viewModel stays null until then.
 */
package app.applock;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModelStore;

import app.settings.binding.SettingsBinding;

import app.ui.ParentActivity;

import fragment.BaseRegistrationFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class BaseViewModelFragment extends BaseRegistrationFragment {
	public final int actionCode;
	public AppLockViewModel viewModel;

	public BaseViewModelFragment(int action) {
		this.actionCode = action;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		ParentActivity activity = (ParentActivity) requireActivity();
		ViewModelStore store = activity.getViewModelStore();
		X_2 factory = activity.getDefaultViewModelProviderFactory();
		k0.d_2 extras = activity.getDefaultViewModelCreationExtras();
		Intrinsics.checkNotNullParameter(factory, "factory");
		SettingsBinding provider = new SettingsBinding(store, factory, extras);
		// Local and anonymous classes have no qualified name, so the key cannot be built for them.
		kotlin.reflect.KClass modelClass = Reflection.getOrCreateKotlinClass(AppLockViewModel.class);
		String name = modelClass.getQualifiedName();
		if (name == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		// The view model is shared with the hosting activity under the default key
		viewModel = (AppLockViewModel) provider.getViewModel(
			modelClass,
			"androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
	}

	public final void postAction() {
		// A new OneShotEvent on each call starts unhandled, so every post can be consumed once.
		viewModel.actionEvent.j(new OneShotEvent(actionCode));
	}
}
