/*
 * Shows a dialog-sized screen that lists a series of checks with status icons for a USB accessory
 * that is handled by the UsbAccessoryController view model. onCreate inflates the layout and
 * checks it, sizes the window and registers usbReceiver for the permission and detach broadcasts.
 * It also subscribes to the admin-activation state and to the view model's pending log. onResume
 * subscribes to the log flow and either opens the first listed accessory or asks for USB
 * permission, sending the request only while permissionRequested is false; onPause drops that log
 * subscription. onDestroy unregisters the receiver, resets a device-admin activation that is still
 * running and disposes the admin subscription.
 */
package ru.meldator.vipnetandroidclient.ui.awp;

import app.lock.CallbackAdapter;

import app.policies.AdminPasswordDialog;

import app.di.AdkBinding;

import app.policy.PolicyHelper;

import app.policy2.PoliciesController;

import app.policy2.PolicyState;

import app.startup2.AppBootstrap;

import app.support.AndroidUtils;

import androidx.activity.result.ActivityResultLauncher;

import eldatra.AdkActivityCallback;

import eldatra.AdkActivityProvider;

import eldatra.AdkObserverAdapter;

import eldatra.UsbAccessoryController;

import base.ParentActivity;

import io.reactivex.Observable;

import command.CommandResult;

import e4.b;

import io.reactivex.disposables.Disposable;

import h0.K_2;

import R4.Intrinsics;

import kotlin.jvm.internal.Reflection;

import receiver.ActivityBroadcastReceiver;

import insets.InsetsUtils;


import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.C_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public final class AdkActivity extends ParentActivity {
    public static final Logger LOG;
    /**
     * Holds the views found in onCreate under field names that do not describe them: for example,
     * networkProvider is the fourth check's text and dispatcherProvider is the root
     * ConstraintLayout.
     */
    public AdkBinding binding;
    public final A3.b viewModelLazy;
    /**
     * Set after a permission request has been sent in onResume; while it is true, onResume sends
     * no further request. It is read and written while holding the usbReceiver monitor.
     */
    public boolean permissionRequested;
    /**
     * Broadcast intent for the permission result. It is created in onCreate and passed to
     * requestPermission in onResume, so onCreate must run first.
     */
    public PendingIntent permissionIntent;
    /**
     * Subscription to the log flow, held only between onResume and onPause.
     */
    public Disposable stateDisposable;

    /**
     * Receives the custom permission action and accessory detach broadcasts. Its monitor also
     * guards permissionRequested.
     */
    public final ActivityBroadcastReceiver usbReceiver;

    public final ActivityResultLauncher permissionLauncher;
    /**
     * Shared instance from AppBootstrap.RETRY_POLICY. Its enabledState is observed from onCreate,
     * and its transport state is reset in onDestroy.
     */
    public final AppBootstrap adminPresenter;
    public Disposable adminActivationDisposable;
    public AdminPasswordDialog dialog;

    public AdkActivity() {
        // The controller's class is passed together with three AdkActivityProvider instances with
        // codes 1, 0 and 2; getViewModel reads the result through getValue.
        this.viewModelLazy = new A3.b(Reflection.getOrCreateKotlinClass(UsbAccessoryController.class),
                new AdkActivityProvider(this, 1), new AdkActivityProvider(this, 0),
                new AdkActivityProvider(this, 2));
        this.adminPresenter = AppBootstrap.RETRY_POLICY.getInstance();
        // Registered in the constructor because activity-result callbacks must be registered
        // before the activity reaches the started state.
        ActivityResultLauncher permissionLauncher = registerForActivityResult(
                new K_2(3), new CallbackAdapter(4, this));
        this.permissionLauncher = permissionLauncher;
        this.usbReceiver = new ActivityBroadcastReceiver(1, this);
    }

    public final UsbAccessoryController getViewModel() {
        // Goes through viewModelLazy on each call. The controller it returns supplies the USB
        // manager, opens accessories and provides the log streams used by this screen.
        return (UsbAccessoryController) this.viewModelLazy.getValue();
    }

    public static final Drawable getStatusIcon(AdkActivity context, boolean isOn) {
        // Picks the success drawable when isOn is true and the failed-check drawable otherwise.
        return PolicyHelper.getDrawableCompat(context, isOn ? R.drawable.ic_success : R.drawable.ic_check_failed);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.debug(this + " onCreate");
        View view = getLayoutInflater().inflate(R.layout.activity_security_check, null, false);
        // Each required view is looked up in turn while id tracks the current one. When a lookup
        // returns null, control falls through to the end of the method, where the exception names
        // that view's resource.
        int id = R.id.adk_check_1_text;
        TextView textView = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_1_text);
        if (textView != null) {
            id = R.id.adk_check_2_text;
            if ((TextView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_2_text) != null) {
                id = R.id.adk_check_2_icon;
                ImageView imageView = (ImageView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_2_icon);
                if (imageView != null) {
                    id = R.id.adk_check_3_text;
                    if ((TextView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_3_text) != null) {
                        id = R.id.adk_check_3_icon;
                        ImageView imageView2 = (ImageView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_3_icon);
                        if (imageView2 != null) {
                            id = R.id.adk_check_4_text;
                            TextView textView2 = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_4_text);
                            if (textView2 != null) {
                                id = R.id.adk_check_4_icon;
                                ImageView imageView3 = (ImageView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_4_icon);
                                if (imageView3 != null) {
                                    id = R.id.adk_check_5_text;
                                    TextView textView3 = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_5_text);
                                    if (textView3 != null) {
                                        id = R.id.adk_check_5_icon;
                                        ImageView imageView4 = (ImageView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_5_icon);
                                        if (imageView4 != null) {
                                            // The inflated root is cast directly. It is stored as
                                            // dispatcherProvider and later receives the system
                                            // insets on all four sides.
                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                            id = R.id.message_text;
                                            TextView textView4 = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.message_text);
                                            if (textView4 != null) {
                                                id = R.id.adk_check_6_text;
                                                TextView textView5 = (TextView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_6_text);
                                                if (textView5 != null) {
                                                    id = R.id.adk_check_6_icon;
                                                    ImageView imageView5 = (ImageView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_6_icon);
                                                    if (imageView5 != null) {
                                                        id = R.id.adk_check_7_text;
                                                        if ((TextView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_7_text) != null) {
                                                            ImageView imageView6 = (ImageView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_check_7_icon);
                                                            if (imageView6 != null) {
                                                                ScrollView scrollView = (ScrollView) PolicyHelper.findViewByIdRecursive(view, R.id.scroll_horizontal);
                                                                if (scrollView != null) {
                                                                    id = R.id.adk_text_footer;
                                                                    if ((TextView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_text_footer) != null) {
                                                                        id = R.id.adk_text_header;
                                                                        if ((TextView) PolicyHelper.findViewByIdRecursive(view, R.id.adk_text_header) != null) {
                                                                            // The second, third and seventh check texts, the
                                                                            // header and the footer are only checked for
                                                                            // presence; the binding keeps every other view that
                                                                            // was found.
                                                                            AdkBinding binding = new AdkBinding();
                                                                            binding.contextProvider = textView;
                                                                            binding.settingsProvider = imageView;
                                                                            binding.storageProvider = imageView2;
                                                                            binding.networkProvider = textView2;
                                                                            binding.accountProvider = imageView3;
                                                                            binding.preferencesProvider = textView3;
                                                                            binding.clockProvider = imageView4;
                                                                            binding.dispatcherProvider = rootLayout;
                                                                            binding.unusedProvider = textView4;
                                                                            binding.cryptoProvider = textView5;
                                                                            binding.configProvider = imageView5;
                                                                            binding.databaseProvider = imageView6;
                                                                            binding.gatewayProvider = scrollView;
                                                                            this.binding = binding;
                                                                            setContentView(rootLayout);
                                                                            AdkBinding binding2 = this.binding;
                                                                            if (binding2 != null) {
                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) binding2.dispatcherProvider;
                                                                                Intrinsics.e(constraintLayout, "linearLayout2");
                                                                                InsetsUtils.applySystemInsets(constraintLayout, true, true, true, true);
                                                                                // Touches outside the window do not close it, and
                                                                                // back presses only show a toast, so neither gesture
                                                                                // closes this screen.
                                                                                setFinishOnTouchOutside(false);
                                                                                // The window takes nine tenths of the screen in each direction.
                                                                                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                                                                                // Multiplying before dividing keeps integer
                                                                                // precision: a width of 1085 gives 1085*9/10 = 976,
                                                                                // where dividing first would give 972.
                                                                                layoutParams.width = getResources().getDisplayMetrics().widthPixels * 9 / 10;
                                                                                layoutParams.height = getResources().getDisplayMetrics().heightPixels * 9 / 10;
                                                                                getWindow().setAttributes(layoutParams);
                                                                                Intent intent = new Intent("com.meldator.caltalio.action.USB_PERMISSION");
                                                                                // 67108864 is PendingIntent.FLAG_IMMUTABLE, and the
                                                                                // request code is 0. The intent carries the same
                                                                                // custom action that the filter below listens for.
                                                                                PendingIntent mPermissionIntent = PendingIntent.getBroadcast(this, 0, intent, 67108864);
                                                                                Intrinsics.e(mPermissionIntent, "getBroadcast(...)");
                                                                                this.permissionIntent = mPermissionIntent;
                                                                                IntentFilter filter = new IntentFilter("com.meldator.caltalio.action.USB_PERMISSION");
                                                                                // Accessory detach is added so usbReceiver also
                                                                                // learns when the accessory is unplugged while this
                                                                                // screen is open.
                                                                                filter.addAction("android.hardware.usb.action.USB_ACCESSORY_DETACHED");
                                                                                // Flag 2 is Context.RECEIVER_EXPORTED, so the
                                                                                // receiver is registered as exported for both
                                                                                // actions.
                                                                                registerReceiver(this.usbReceiver, filter, 2);
                                                                                // When AndroidUtils.isAffectedSamsungDevice returns
                                                                                // false, the fourth, sixth, fifth and first check
                                                                                // texts are hidden (8 is View.GONE). Each step
                                                                                // re-reads this.binding, and the throw after it is
                                                                                // reached only if binding is null.
                                                                                if (!AndroidUtils.isAffectedSamsungDevice()) {
                                                                                    if ((binding2 = this.binding) != null) {
                                                                                        ((TextView) binding2.networkProvider).setVisibility(8);
                                                                                        if ((binding2 = this.binding) != null) {
                                                                                            ((TextView) binding2.cryptoProvider).setVisibility(8);
                                                                                            if ((binding2 = this.binding) != null) {
                                                                                                ((TextView) binding2.preferencesProvider).setVisibility(8);
                                                                                                if ((binding2 = this.binding) != null) {
                                                                                                    ((TextView) binding2.contextProvider).setVisibility(8);
                                                                                                } else {
                                                                                                    Intrinsics.l("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                Intrinsics.l("binding");
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            Intrinsics.l("binding");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.l("binding");
                                                                                        throw null;
                                                                                    }
                                                                                }

                                                                                // Changes in the admin-activation state go to
                                                                                // AdkActivityCallback code 0. The subscription is
                                                                                // kept in adminActivationDisposable, which onDestroy
                                                                                // disposes.
                                                                                Observable mainThread = this.adminPresenter.enabledState.observeOn(b.a());
                                                                                AdkActivityCallback callback = new AdkActivityCallback(this, 0);
                                                                                Disposable action = mainThread.subscribe(new CallbackAdapter(3, callback));
                                                                                Intrinsics.e(action, "subscribe(...)");
                                                                                this.adminActivationDisposable = action;
                                                                                // The pending log is observed with this activity as
                                                                                // its lifecycle owner and passed to
                                                                                // AdkActivityCallback code 1 through
                                                                                // AdkObserverAdapter.
                                                                                C_2 liveData = this.getViewModel().getPendingLog();
                                                                                AdkActivityCallback block = new AdkActivityCallback(this, 1);
                                                                                liveData.e(this, new AdkObserverAdapter(0, block));
                                                                                return;
                                                                            }

                                                                            Intrinsics.l("binding");
                                                                            throw null;
                                                                        }
                                                                    }
                                                                } else {
                                                                    // For the scroll view and the seventh icon, id is
                                                                    // set only in the failure branch, which still gives
                                                                    // the right name in the exception below.
                                                                    id = R.id.scroll_horizontal;
                                                                }
                                                            } else {
                                                                id = R.id.adk_check_7_icon;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; id then holds the view whose lookup
        // failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        LOG.debug(this + " onPause");
        // stateDisposable is cleared so that the next onResume starts its own subscription.
        InsetsUtils.disposeSafely(this.stateDisposable);
        this.stateDisposable = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LOG.debug(this + " onResume");
        // The log flow is shared and then observed through observeOn. Updates go to
        // AdkActivityCallback code 2 until onPause disposes the subscription.
        Observable logObservable = this.getViewModel().getLogFlow().share();
        Intrinsics.e(logObservable, "share(...)");
        logObservable = logObservable.observeOn(b.a());
        AdkActivityCallback adkSetupDialog = new AdkActivityCallback(this, 2);
        Disposable disposable = logObservable.subscribe(new CallbackAdapter(2, adkSetupDialog));
        this.stateDisposable = disposable;
        UsbAccessoryController viewModel = this.getViewModel();
        UsbManager usbManager = viewModel.getUsbManager();
        // Only the first listed accessory is used. A null list means none is attached, so nothing
        // is opened or requested.
        UsbAccessory[] accessoryList = usbManager.getAccessoryList();
        UsbAccessory accessory;
        if (accessoryList != null) {
            accessory = accessoryList[0];
        } else {
            accessory = null;
        }
        CommandResult permissionRequest;
        // There are three outcomes. With no accessory, the case is only logged. Without
        // permission, a CommandResult carries the manager and accessory to the request below. With
        // permission already granted, the view model opens the accessory at once.
        if (accessory != null) {
            if (!usbManager.hasPermission(accessory)) {
                permissionRequest = new CommandResult(usbManager, accessory);
            } else {
                viewModel.openAccessory(accessory);
                permissionRequest = null;
            }
        } else {
            UsbAccessoryController.LOG.debug("mAccessory is null");
            permissionRequest = null;
        }
        if (permissionRequest != null) {
            // The flag is checked and set while holding the usbReceiver monitor, so no new request
            // is sent while it stays true.
            synchronized (this.usbReceiver) {
                if (!this.permissionRequested) {
                    UsbManager requestManager = (UsbManager) permissionRequest.usbManager;
                    UsbAccessory requestAccessory = (UsbAccessory) permissionRequest.accessory;
                    PendingIntent mPermissionIntent = this.permissionIntent;
                    // permissionIntent is set in onCreate, so the throw below is reached only if
                    // onCreate has not set it.
                    if (mPermissionIntent != null) {
                        requestManager.requestPermission(requestAccessory, mPermissionIntent);
                        this.permissionRequested = true;
                    } else {
                        Intrinsics.l("mPermissionIntent");
                        throw null;
                    }
                }

            }

        }

    }

    @Override
    public final void onDestroy() {
        LOG.debug(this + " onDestroy");
        // The receiver registered in onCreate is removed first, before any state changes below.
        this.unregisterReceiver(this.usbReceiver);
        AppBootstrap presenter = this.adminPresenter;
        // If the screen closes while device-admin activation is still in progress, the policy
        // state returns to INITIAL with the reason deviceAdminRequestFailed. enabledState then
        // receives false, so subscribers see that the activation did not complete.
        if (presenter.transport.getState() == PolicyState.ACTIVATING_DEVICE_ADMIN) {
            PoliciesController transport = presenter.transport;
            PoliciesController.LOG.debug("deviceAdminRequestFailed");
            transport.setState(PolicyState.INITIAL, "deviceAdminRequestFailed");
            presenter.enabledState.accept(Boolean.FALSE);
        }

        // super.onDestroy runs only after the admin subscription made in onCreate has been
        // disposed.
        Disposable disposable = this.adminActivationDisposable;
        if (disposable != null) {
            disposable.dispose();
            this.getViewModel();

            super.onDestroy();
        } else {
            Intrinsics.l("adminActivationDisposable");
            throw null;
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so back presses do not finish this screen; they
        // only show a short toast.
        Toast.makeText(this, this.getText(R.string.adk_back_blocked), Toast.LENGTH_SHORT).show();
    }

    static {
        LOG = LoggerFactory.getLogger(AdkActivity.class);
    }
}
