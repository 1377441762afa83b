/*
 * Builds the app-lock settings screen. onCreateView looks up each required child view, wraps them
 * in a RegistrationSmsBinding, and sets the subtitle and switch from the stored app-lock mask.
 * onViewCreated obtains the AppLockViewModel through a provider keyed on its qualified class name
 * and registers ToggleStateObserver instances on its lockMask and resultData holders. It then
 * computes a state with l7.a_2 and passes it to lockMask. N and updateState repeat that
 * computation, so the view model must be assigned in onViewCreated before either runs.
 */
package app.ui.settings;

import R4.i;
import R4.q_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModelStore;

import app.applock.AppLockController;
import app.applock.BaseViewModelFragment;
import app.version.library.AppHolder;
import app.wrapper.AppSettings;

import databinding.RegistrationSmsBinding;

import insets.InsetsUtils;

import l4.n_2;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

public class AppLockSettingsFragment extends BaseViewModelFragment {

    /**
     * Null until onViewCreated assigns it. N, updateState and DialogActionListener branch 0 all
     * read it, so they rely on onViewCreated having run first.
     */
    public AppLockViewModel viewModel3;
    /**
     * Assigned only when every view lookup in onCreateView succeeds.
     */
    public RegistrationSmsBinding binding;
    public final AppLockController component;

    public AppLockSettingsFragment() {
        super(4);
        // The controller is taken from the shared store at construction, so it exists before any
        // view is built. onCreateView reads its settings for the lock mask.
        AppLockController appComponent = AppHolder.getSharedStore().component.appLockController();
        n_2.f(appComponent);
        this.component = appComponent;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflated = inflater.inflate(R.layout.fragment_app_lock_settings, container, false);
        // id always names the lookup in progress. When a lookup returns null, control falls
        // through to the throw below with that id; for example, a missing lock_switch leaves id
        // equal to R.id.lock_switch.
        int id = R.id.lock_option_first;
        LinearLayout firstOption = (LinearLayout) F5.a_2.i(inflated, R.id.lock_option_first);
        if (firstOption != null) {
            id = R.id.lock_title;
            TextView title = (TextView) F5.a_2.i(inflated, R.id.lock_title);
            if (title != null) {
                id = R.id.lock_switch;
                Switch lockSwitch = (Switch) F5.a_2.i(inflated, R.id.lock_switch);
                if (lockSwitch != null) {
                    id = R.id.lock_option_second;
                    LinearLayout secondOption = (LinearLayout) F5.a_2.i(inflated, R.id.lock_option_second);
                    if (secondOption != null) {
                        id = R.id.lock_option_third;
                        LinearLayout thirdOption = (LinearLayout) F5.a_2.i(inflated, R.id.lock_option_third);
                        if (thirdOption != null) {
                            id = R.id.lock_subtitle;
                            TextView subtitle = (TextView) F5.a_2.i(inflated, R.id.lock_subtitle);
                            if (subtitle != null) {
                                id = R.id.toolbar;
                                InsetsToolBar toolbar = (InsetsToolBar) F5.a_2.i(inflated, R.id.toolbar);
                                if (toolbar != null) {
                                    // The binding is built only after all seven child views were
                                    // found.
                                    RegistrationSmsBinding b = new RegistrationSmsBinding((ConstraintLayout) inflated,
                                            firstOption, title, lockSwitch, secondOption, thirdOption, subtitle, toolbar);
                                    this.binding = b;

                                    int flags = ((AppSettings) this.component.settings).getAppLockMask();
                                    // Worked example: mask 5 (binary 101) has bit value 1 set, so
                                    // the subtitle gets app_lock_pin. Mask 0 gives
                                    // app_lock_password.
                                    boolean useBiometrics = (flags & 1) != 0;
                                    int titleRes = R.string.app_lock_password;
                                    if (useBiometrics) {
                                        titleRes = R.string.app_lock_pin;
                                    }
                                    ((TextView) binding.subtitle).setText(titleRes);

                                    // Bit value 4 is tested independently of bit 1, so mask 5
                                    // checks the switch and mask 1 leaves it off. The switch is
                                    // set before its change listener is attached below, so this
                                    // initial setChecked does not reach CheckedChangeHandler.
                                    boolean biometricEnabled = (flags & 4) != 0;
                                    ((Switch) binding.lockSwitch).setChecked(biometricEnabled);

                                    ((LinearLayout) binding.thirdOption).setOnClickListener(new ClickHandler(this, 0));
                                    ((Switch) binding.lockSwitch).setOnCheckedChangeListener(new CheckedChangeHandler(0, this));
                                    ((LinearLayout) binding.secondOption).setOnClickListener(new ClickHandler(this, 1));
                                    ((InsetsToolBar) binding.toolbar).setNavigationOnClickListener(new ClickHandler(this, 2));

                                    // All three option rows receive the same inset flags.
                                    InsetsUtils.applyInsets((LinearLayout) binding.firstOption, true, true, false, false);
                                    InsetsUtils.applyInsets((LinearLayout) binding.thirdOption, true, true, false, false);
                                    InsetsUtils.applyInsets((LinearLayout) binding.secondOption, true, true, false, false);

                                    return (ConstraintLayout) binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full resource name for the message.
        String missingId = inflated.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void N() {
        H_3 = true;
        AppLockViewModel viewModel = this.viewModel3;
        Context context = m();
        viewModel.getClass();
        // A new l7.a_2 is built on every call, and no instance is kept between calls.
        l7.a_2 checker = new l7.a_2(new A2.e_2(context, 1));
        int state = checker.a();
        viewModel.lockMask.j(state);
    }

    /** The app lock was changed from this screen: the state is recomputed and posted, as in N. */
    public final void updateState() {
        AppLockViewModel viewModel = this.viewModel3;
        int state = new l7.a_2(new A2.e_2(m(), 1)).a();
        viewModel.lockMask.j(state);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three values go to l7.d_2 together with the key built below.
        ViewModelStore store = i();
        X_2 factory = g();
        k0.d_2 extras = h();
        i.f(factory, "factory");
        l7.d_2 provider = new l7.d_2(store, factory, extras);
        kotlin.reflect.KClass ktRef = q_2.a(AppLockViewModel.class);
        // Worked example: for this class the key becomes
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.ui.settings.AppLockViewModel".
        // Local and anonymous classes have no qualified name, hence the exception.
        String className = ktRef.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel3 = (AppLockViewModel) provider.b(ktRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        // Observer index 0 handles lockMask and index 1 handles resultData. Both use the owner
        // returned by s().
        this.viewModel3.lockMask.e(s(), new ToggleStateObserver(this, 0));
        this.viewModel3.resultData.e(s(), new ToggleStateObserver(this, 1));

        // The initial state is computed only after both observers are registered, using the same
        // steps that N and updateState perform.
        AppLockViewModel vm = this.viewModel3;
        Context context = m();
        vm.getClass();
        int state = new l7.a_2(new A2.e_2(context, 1)).a();
        vm.lockMask.j(state);
    }
}
