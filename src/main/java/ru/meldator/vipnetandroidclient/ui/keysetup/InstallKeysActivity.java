/*
 * Runs the key install for a path taken from the intent and returns a result to the caller when
 * the install ends. A KeysetupViewModel, fetched through the PreferenceWriter delegate, keeps a
 * DstInstallStatus in its state. onCreate sets the path from "dstPathExtra", which moves the
 * status to PENDING when the path changes. It then calls handleStatus once and registers an
 * ActivityResultObserver on that state. handleStatus either starts the background install or ends
 * the activity with a result code and optional data taken from the view model.
 */
package ru.meldator.vipnetandroidclient.ui.keysetup;

import app.dispatch.PreferenceWriter;

import app.keysetup.ActivityResultObserver;
import app.keysetup.DstInstallStatus;
import app.keysetup.InstallKeysSupplier;
import app.keysetup.InstallStatusSwitchMap;
import app.keysetup.KeysetupViewModel;

import app.policy.PolicyHelper;

import insets.InsetsUtils;

import app.lock.CallbackAdapter;

import eldatra.LambdaDispatcher;

import app.policies.DispatchingLambda;

import command.CommandResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import layouts.InstallKeysBinding;

import A4.f_2;

import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;

import k.i;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.C_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

public class InstallKeysActivity extends i {
    public static final Logger LOG = LoggerFactory.getLogger(InstallKeysActivity.class);
    /**
     * Set in onCreate; onPause and onResume throw UninitializedPropertyAccessException if it is
     * still null.
     */
    public InstallKeysBinding binding;
    /**
     * Built from the KeysetupViewModel class and three InstallKeysSupplier instances indexed 0, 1
     * and 2; getViewModel reads the model through getValue().
     */
    public final PreferenceWriter viewModel$delegate;

    public InstallKeysActivity() {
        InstallKeysSupplier installKeysSupplier = new InstallKeysSupplier(this, 0);
        this.viewModel$delegate = new PreferenceWriter(Reflection.getOrCreateKotlinClass(KeysetupViewModel.class), new InstallKeysSupplier(this, 1), installKeysSupplier, new InstallKeysSupplier(this, 2));
    }

    /**
     * Maps the current status through InstallStatusSwitchMap: case 1 starts the install, case 2
     * finishes with the error result and data, case 3 finishes with the step as result code, case
     * 4 only logs, and any other case does nothing.
     */
    public final void handleStatus() {
        DstInstallStatus status = (DstInstallStatus) getViewModel().state.d();
        LOG.trace("status = " + status);
        // A null status becomes -1 and reaches the error log at the bottom instead of the switch.
        int iOrdinal = status == null ? -1 : InstallStatusSwitchMap.$EnumSwitchMapping$0[status.ordinal()];
        if (iOrdinal != -1) {
            if (iOrdinal != 1) {
                if (iOrdinal != 2) {
                    if (iOrdinal != 3) {
                        if (iOrdinal == 4) {
                            LOG.trace("dst install is in progress...");
                            return;
                        }
                        return;
                    }
                    LOG.trace("dst installed");
                    // On success only the view model's step is returned as the result code, with
                    // no data intent.
                    setResult(getViewModel().step);
                    finish();
                    return;
                }
                LOG.trace("dst install error");
                // On error the view model's intent goes back as data along with the step code.
                setResult(getViewModel().step, getViewModel().intent);
                finish();
                return;
            }
            LOG.trace("starting dst install...");
            KeysetupViewModel viewModel = getViewModel();
            // The password comes from the view model's controller; without it the install cannot
            // start.
            CharSequence charSequence = viewModel.controller.password;
            if (charSequence == null) {
                charSequence = null;
            }
            C_2 state = viewModel.state;
            // With no password the step is set to 1 and ERROR goes to the state, so the caller
            // gets step 1 through the error branch.
            if (charSequence == null) {
                viewModel.logger.error("null credentials");
                viewModel.step = 1;
                state.j(DstInstallStatus.ERROR);
                return;
            }
            // IN_PROGRESS is handed to the state before the work is subscribed.
            state.j(DstInstallStatus.IN_PROGRESS);
            // Pairs the stored path (statusMessage) with the password in a CommandResult, maps it
            // through CallbackAdapter 20 around LambdaDispatcher 14, and hands the output to
            // processResults through CallbackAdapter 21.
            Single subscribeOn = Single.just(new CommandResult(viewModel.statusMessage, charSequence)).observeOn(f_2.b);
            LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(14, viewModel);
            CallbackAdapter callbackAdapter = new CallbackAdapter(20, lambdaDispatcher);
            Single observeOn = subscribeOn.map(callbackAdapter).observeOn(e4.b.a());
            DispatchingLambda processResults = new DispatchingLambda(1, viewModel, KeysetupViewModel.class, "processResults", "processResults(Ljava/util/ArrayList;)V", 0, 3);
            CallbackAdapter resultsCallback = new CallbackAdapter(21, processResults);
            io.reactivex.functions.Consumer defaultHandler = Functions.ON_ERROR_MISSING;
            io.reactivex.disposables.Disposable subscriber = observeOn.subscribe(resultsCallback, defaultHandler);
            // The subscription is kept on the view model rather than on the activity.
            viewModel.disposable = subscriber;
        } else {
            LOG.error("dstInstallStatus is null");
        }
    }

    public final KeysetupViewModel getViewModel() {
        return (KeysetupViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void finish() {
        super.finish();
        LOG.trace("Finishing");
    }

    // Back presses are ignored on this screen.
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LOG.trace("onCreate");
        // i holds the id currently being checked, so the exception at the end names the first
        // missing view.
        View viewInflate = getLayoutInflater().inflate(R.layout.install_keys, null, false);
        int i = R.id.install_keys_image;
        ImageView imageView = (ImageView) PolicyHelper.findViewByIdRecursive(viewInflate, R.id.install_keys_image);
        if (imageView != null) {
            i = R.id.install_keys_text;
            TextView textView = (TextView) PolicyHelper.findViewByIdRecursive(viewInflate, R.id.install_keys_text);
            if (textView != null) {
                i = R.id.toolbar;
                InsetsToolBar insetsToolBar = (InsetsToolBar) PolicyHelper.findViewByIdRecursive(viewInflate, R.id.toolbar);
                if (insetsToolBar != null) {
                    this.binding = new InstallKeysBinding((ConstraintLayout) viewInflate, imageView, textView);
                    setContentView((ConstraintLayout) viewInflate);
                    InstallKeysBinding installKeysBinding = this.binding;
                    if (installKeysBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    InsetsUtils.applyInsets((TextView) installKeysBinding.text, true, true, false, false, 12);
                    InstallKeysBinding installKeysBinding2 = this.binding;
                    if (installKeysBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    InsetsUtils.applyInsets((TextView) installKeysBinding2.text, true, true, false, false, 12);
                    // The path from the extras is applied only when the status is neither ERROR
                    // nor IN_PROGRESS, so extras never reset an install that is running or has
                    // already failed.
                    if (getViewModel().state.d() != DstInstallStatus.ERROR && getViewModel().state.d() != DstInstallStatus.IN_PROGRESS) {
                        Bundle extras = getIntent().getExtras();
                        if (extras != null) {
                            LOG.trace("have extras");
                            if (extras.containsKey("dstPathExtra")) {
                                LOG.trace("have dstPathExtra");
                                String string = extras.getString("dstPathExtra");
                                LOG.trace("dstPathExtra=" + string);
                                if (string != null) {
                                    LOG.debug("Dst path = ".concat(string));
                                    KeysetupViewModel viewModel = getViewModel();
                                    viewModel.logger.trace("set dst path = ".concat(string));
                                    // Passing the same path again leaves the status alone; a new
                                    // path stores it and sets PENDING, which handleStatus treats
                                    // as a start when it maps to case 1.
                                    if (Intrinsics.areEqual(viewModel.statusMessage, string)) {
                                        viewModel.logger.trace("skip set the same dst path");
                                    } else {
                                        viewModel.statusMessage = string;
                                        viewModel.state.j(DstInstallStatus.PENDING);
                                    }
                                }
                            }
                        }
                    }
                    // Acts once on the current status before the observer is registered with this
                    // activity as owner.
                    handleStatus();
                    getViewModel().state.e(this, new ActivityResultObserver(this, 0));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((CaltaLioClientApp) getApplicationContext()).activityTracker.onActivityDestroyed(this, getClass().getSimpleName());
    }

    @Override
    public final void onPause() {
        InstallKeysBinding installKeysBinding = this.binding;
        if (installKeysBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = (ImageView) installKeysBinding.image;
        // Only an AnimatedVectorDrawable is started here; any other drawable is left unchanged.
        if (imageView.getDrawable() instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) imageView.getDrawable()).start();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        InstallKeysBinding installKeysBinding = this.binding;
        if (installKeysBinding != null) {
            // The image is handed to InsetsUtils.startAnimation every time the activity resumes.
            InsetsUtils.startAnimation((ImageView) installKeysBinding.image);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

}
