/*
 * Shows a connection-check screen with a status text, a status icon, a progress bar, a connect
 * button and optional debug details (point name, key icon, time difference to the coordinator,
 * tunnel protocol). onCreateView builds the binding by hand. onViewCreated pulls dependencies from
 * the shared app component, gets the ConnectionViewModel and observes its stateLiveData. N sets
 * detail-panel visibility and replays the current state into updateFragment. updateFragment
 * combines the given state with ConnectionManager and TaskController state, network availability
 * and the debug flag. onCreateView must run before the other methods, and onViewCreated before N
 * or updateFragment, because unset fields throw uninitialized-property errors.
 */
package ru.meldator.vipnetandroidclient.ui.main.status.connectioncheck;

import R4.Intrinsics;
import R4.Reflection;

import A4.Schedulers;

import eldatra.AdkObserverAdapter;
import eldatra.LambdaDispatcher;

import app.debug.ActionClickListener2;

import F5.a_2;

import app.vpn.FeatureFlags;
import app.vpn.NetworkState;
import app.vpn.VpnStatusStore;

import app.vpn.state.ConnectionState;
import app.vpn.state.TaskState;

import app.rx.RxErrorConsumer;

import app.dispatch2.ConnectionViewModel;
import app.dispatch2.ProgressBarCallbacks;

import Y6.CheckResult;
import Y6.ConnectionCheckBinding;
import app.core.ProfileManager;

import di.AppComponent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.version.library.AppHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import utils.InsetsUtils;

import h0.y_2;

import io.reactivex.internal.functions.ObjectHelper;

import app.task.TaskController;
import tasks.ConnectionManager;

import t4.ExecutorScheduler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.core.ProfileInformation;
import ru.meldator.vipnetandroidclient.main.DNSProxyChecker;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public final class ConnectionCheckFragment extends y_2 {
    public static final Logger LOG;
    /**
     * dstManager, featuresPrefs, statusPrefs and viewModel are assigned in onViewCreated; N and
     * updateFragment throw an uninitialized-property error when they read one that is still null.
     */
    public ProfileManager dstManager;
    public FeatureFlags featuresPrefs;
    public VpnStatusStore statusPrefs;
    public ConnectionViewModel viewModel;
    /**
     * Assigned only in onCreateView; every other method checks it and throws if onCreateView has
     * not run.
     */
    public ConnectionCheckBinding binding;
    /**
     * Both drawables are loaded in onViewCreated; N shows keySystemStatusIcon when the profile's
     * key system version is 5 and defaultStatusIcon otherwise.
     */
    public Drawable defaultStatusIcon;
    public Drawable keySystemStatusIcon;

    static {
        LOG = LoggerFactory.getLogger(ConnectionCheckFragment.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container; the root returned below is this inflated view
        // cast to LinearLayout.
        View inflate = inflater.inflate(R.layout.fragment_connection_check, container, false);
        // identifier always holds the id currently being checked, so when a lookup yields null the
        // exception after the nested ifs names exactly that view; each nested if adds one required
        // view.
        int identifier = R.id.connect_button;
        ImageButton imageButton = (ImageButton) a_2.i(inflate, identifier);
        if (imageButton != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            identifier = R.id.connection_status_progressbar;
            LinearProgressBar linearProgressBar = (LinearProgressBar) a_2.i(inflate, identifier);
            if (linearProgressBar != null) {
                identifier = R.id.connection_status_icon;
                ImageView imageView = (ImageView) a_2.i(inflate, identifier);
                if (imageView != null) {
                    identifier = R.id.connection_status_text;
                    TextView textView = (TextView) a_2.i(inflate, identifier);
                    if (textView != null) {
                        // gd_bottom_half and gd_middle_half are only checked for presence; they
                        // are not passed to the binding.
                        identifier = R.id.gd_bottom_half;
                        if (((ConstraintLayout) a_2.i(inflate, identifier)) != null) {
                            identifier = R.id.connectionDetailsLayout;
                            ConstraintLayout constraintLayout = (ConstraintLayout) a_2.i(inflate, identifier);
                            if (constraintLayout != null) {
                                identifier = R.id.connected_key_point_name;
                                TextView textView2 = (TextView) a_2.i(inflate, identifier);
                                if (textView2 != null) {
                                    identifier = R.id.gd_middle_half;
                                    if (((Guideline) a_2.i(inflate, identifier)) != null) {
                                        identifier = R.id.key_status_icon;
                                        AppCompatImageView appCompatImageView = (AppCompatImageView) a_2.i(inflate, identifier);
                                        if (appCompatImageView != null) {
                                            identifier = R.id.keyLayout;
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) a_2.i(inflate, identifier);
                                            if (constraintLayout2 != null) {
                                                identifier = R.id.protocolStatusText;
                                                TextView textView3 = (TextView) a_2.i(inflate, identifier);
                                                if (textView3 != null) {
                                                    identifier = R.id.timeDiffStatusText;
                                                    TextView textView4 = (TextView) a_2.i(inflate, identifier);
                                                    if (textView4 != null) {
                                                        // Reached only when all the looked-up views are
                                                        // non-null, so binding is never assigned with a
                                                        // missing view.
                                                        this.binding = new ConnectionCheckBinding(linearLayout, imageButton, linearProgressBar, imageView, textView, constraintLayout, textView2, appCompatImageView, constraintLayout2, textView3, textView4);
                                                        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                                        return linearLayout;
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
        // Reached only after a null lookup; getResourceName turns the last tried id into its
        // resource name for the message, e.g. a layout lacking timeDiffStatusText fails naming
        // that id.
        Resources resources = inflate.getResources();
        String resourceName = resources.getResourceName(identifier);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void I() {
        // Sets H_3 first, then records this fragment in the application's fragmentRegistry under
        // the fixed name "ConnectionCheckFragment".
        this.H_3 = true;
        // The cast requires the application object reached through W() to be a CaltaLioClientApp;
        // any other type throws ClassCastException.
        Context context = W();
        Logger appLogger = CaltaLioClientApp.LOG;
        ((CaltaLioClientApp) context.getApplicationContext()).fragmentRegistry.register(this, "ConnectionCheckFragment");
    }

    @Override
    public final void M() {
        // Hides the connect button with INVISIBLE (4) rather than GONE, so the layout keeps its
        // space; needs binding from onCreateView.
        LOG.trace("Disposing task subscription");
        ConnectionCheckBinding connectionCheckBinding = this.binding;
        if (connectionCheckBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageButton) connectionCheckBinding.connectButton).setVisibility(4);
        this.H_3 = true;
    }

    /**
     * Refreshes the profile-dependent panels, then redraws the current connection state; needs
     * dstManager and featuresPrefs from onViewCreated and binding from onCreateView.
     */
    @Override
    public final void N() {
        // Details are shown only when a profile is loaded and debug mode is on; with no profile
        // isDebugMode is not consulted and showDetails stays false.
        this.H_3 = true;
        ProfileManager profileManager = this.dstManager;
        if (profileManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dstManager");
            throw null;
        }
        ProfileInformation profileInformation = profileManager.profile;
        boolean showDetails = false;
        if (profileInformation != null) {
            FeatureFlags featureFlags = this.featuresPrefs;
            if (featureFlags == null) {
                Intrinsics.throwUninitializedPropertyAccessException("featuresPrefs");
                throw null;
            }
            showDetails = featureFlags.isDebugMode();
        }
        // Hidden case uses GONE for both panels so they take no space in the layout.
        if (!showDetails) {
            ConnectionCheckBinding connectionCheckBinding = this.binding;
            if (connectionCheckBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ConstraintLayout) connectionCheckBinding.detailsLayout).setVisibility(View.GONE);
            ConnectionCheckBinding connectionCheckBinding2 = this.binding;
            if (connectionCheckBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ConstraintLayout) connectionCheckBinding2.keyLayout).setVisibility(View.GONE);
        } else {
            // profileInformation is non-null here, since showDetails can only become true inside
            // the null check above.
            ConnectionCheckBinding connectionCheckBinding3 = this.binding;
            if (connectionCheckBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ConstraintLayout) connectionCheckBinding3.keyLayout).setVisibility(View.VISIBLE);
            ConnectionCheckBinding connectionCheckBinding4 = this.binding;
            if (connectionCheckBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ConstraintLayout) connectionCheckBinding4.detailsLayout).setVisibility(View.VISIBLE);
            ConnectionCheckBinding connectionCheckBinding5 = this.binding;
            if (connectionCheckBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) connectionCheckBinding5.pointNameText).setText(profileInformation.getPointName());
            // Key system version 5 selects keySystemStatusIcon; any other version keeps
            // defaultStatusIcon.
            Drawable drawable = this.defaultStatusIcon;
            if (profileInformation.getKeySystemVersion() == 5) {
                drawable = this.keySystemStatusIcon;
            }
            FeatureFlags featureFlags2 = this.featuresPrefs;
            if (featureFlags2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("featuresPrefs");
                throw null;
            }
            // isDebugMode is read a second time; it was true to reach this branch, so the hiding
            // else-branch only runs if the flag changes between the two reads.
            if (featureFlags2.isDebugMode()) {
                ConnectionCheckBinding connectionCheckBinding6 = this.binding;
                if (connectionCheckBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatImageView) connectionCheckBinding6.keyIcon).setVisibility(View.VISIBLE);
                ConnectionCheckBinding connectionCheckBinding7 = this.binding;
                if (connectionCheckBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatImageView) connectionCheckBinding7.keyIcon).setImageDrawable(drawable);
            } else {
                ConnectionCheckBinding connectionCheckBinding8 = this.binding;
                if (connectionCheckBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatImageView) connectionCheckBinding8.keyIcon).setVisibility(View.GONE);
            }
        }
        // The value from stateLiveData.d() is passed to updateFragment only when non-null, so the
        // screen is redrawn without waiting for the next observed change.
        ConnectionViewModel connectionViewModel = this.viewModel;
        if (connectionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ConnectionState connectionState = (ConnectionState) connectionViewModel.stateLiveData.d();
        if (connectionState != null) {
            updateFragment(connectionState);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Dependencies are taken from the shared app component after init(); N and updateFragment
        // rely on all of them being set here.
        Intrinsics.checkNotNullParameter(view, "view");
        AppComponent appComponent = AppHolder.getSharedStore().appComponent;
        appComponent.init();
        this.statusPrefs = appComponent.statusStore();
        this.featuresPrefs = appComponent.featureFlags();
        ProfileManager profileManager = (ProfileManager) appComponent.profileManagerProvider.get();
        l4.n_2.f(profileManager);
        this.dstManager = profileManager;

        l7.d_2 provider = new l7.d_2(i(), g(), h());
        // The key "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the qualified name
        // matches the key AndroidX ViewModelProvider uses by default, so later lookups for the
        // same owner get the same ConnectionViewModel. Local and anonymous classes have no
        // qualified name, hence the exception.
        kotlin.reflect.KClass modelClass = Reflection.getOrCreateKotlinClass(ConnectionViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = (ConnectionViewModel) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        // Registers an observer built around this fragment, so later values posted to
        // stateLiveData reach it; s() is passed as the observer's owner.
        this.viewModel.stateLiveData.e(s(), new AdkObserverAdapter(5, new LambdaDispatcher(17, this)));

        // Loaded once here for N to choose between by key system version.
        this.defaultStatusIcon = W().getDrawable(R.drawable.ic_status_blue);
        this.keySystemStatusIcon = W().getDrawable(R.drawable.ic_status_red);

        // The click listener holds this fragment; binding must already be set by onCreateView,
        // otherwise an uninitialized-property error is thrown.
        ConnectionCheckBinding connectionCheckBinding = this.binding;
        if (connectionCheckBinding != null) {
            ((ImageButton) connectionCheckBinding.connectButton).setOnClickListener(new ActionClickListener2(15, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Redraws the whole screen for one ConnectionState: debug lines, status text, connect button,
     * progress bar and status icon. Besides state it reads TaskController's static state and
     * instance, the ConnectionManager singleton, statusPrefs, featuresPrefs and current network
     * state, so two calls with the same state can give different results.
     */
    public final void updateFragment(ConnectionState state) {
        // taskState is read once; the connectedCondition test below uses this snapshot.
        TaskState taskState = TaskController.state;
        Logger logger = LOG;
        VpnStatusStore vpnStatusStore = this.statusPrefs;
        if (vpnStatusStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusPrefs");
            throw null;
        }
        logger.debug("CC.updateFragment({}); {}", state, InsetsUtils.describe(vpnStatusStore));
        // Reads the singleton manager's state while holding its monitor; true when the manager
        // itself is CHECKING, independent of the state argument.
        ConnectionManager taskController = ConnectionManager.getInstance();
        boolean connectedStillChecking;
        synchronized (taskController) {
            connectedStillChecking = taskController.state == ConnectionState.CHECKING;
        }
        boolean connectedCondition;
        // connectedCondition needs an active TaskController instance and an active statusPrefs;
        // with state DISCONNECTED it is also false while taskState is TASK_STARTING or TASK_READY.
        // E.g. both active, state DISCONNECTED, taskState TASK_STARTING gives false; the same with
        // state CONNECTED gives true.
        if (TaskController.instance.isActive()) {
            VpnStatusStore vpnStatusStore2 = this.statusPrefs;
            if (vpnStatusStore2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusPrefs");
                throw null;
            }
            connectedCondition = vpnStatusStore2.isActive()
                    && (state != ConnectionState.DISCONNECTED
                    || taskState != TaskState.TASK_STARTING && taskState != TaskState.TASK_READY);
        } else {
            connectedCondition = false;
        }

        // Time-difference and protocol lines appear only when connectedCondition holds and debug
        // mode is on; isDebugMode is not read otherwise.
        boolean showDebugInfo = false;
        if (connectedCondition) {
            FeatureFlags featureFlags = this.featuresPrefs;
            if (featureFlags == null) {
                Intrinsics.throwUninitializedPropertyAccessException("featuresPrefs");
                throw null;
            }
            showDebugInfo = featureFlags.isDebugMode();
        }
        if (showDebugInfo) {
            long coordinatorTimeDiff = ConnectionManager.getInstance().core.getCoordinatorTimeDiff();

            // Разница времени с координатором в виде ±ЧЧ:ММ:СС
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US);
            String valueOf = "";
            // Treated as seconds by the divisions below; hours are not wrapped at 24, and a sign
            // is added only for non-zero values. E.g. -3725 gives 3725/3600 = 1, (3725/60)%60 = 2,
            // 3725%60 = 5, so "-01:02:05"; 90000 gives "+25:00:00"; 0 gives "00:00:00".
            if (coordinatorTimeDiff == 0) {
                valueOf = "00:00:00";
            } else {
                String sign = coordinatorTimeDiff < 0 ? "-" : "+";
                String pattern = sign + "%02d:%02d:%02d";
                // Locale.US keeps the digits ASCII whatever the device locale.
                Locale locale = Locale.US;
                Object[] args = new Object[]{
                        Long.valueOf(Math.abs(coordinatorTimeDiff) / (long) 3600),
                        Long.valueOf((Math.abs(coordinatorTimeDiff) / (long) 60) % (long) 60),
                        Long.valueOf(Math.abs(coordinatorTimeDiff) % (long) 60)
                };
                valueOf = String.format(locale, pattern, args);
            }

            ConnectionCheckBinding connectionCheckBinding = this.binding;
            if (connectionCheckBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) connectionCheckBinding.timeDiffText).setText(valueOf);
            ConnectionCheckBinding connectionCheckBinding2 = this.binding;
            if (connectionCheckBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) connectionCheckBinding2.timeDiffText).setVisibility(View.VISIBLE);

            // The label depends only on isTcpTunnelActive: true gives "TCP", false gives "UDP".
            ConnectionCheckBinding connectionCheckBinding3 = this.binding;
            if (connectionCheckBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) connectionCheckBinding3.protocolText).setText(ConnectionManager.getInstance().core.isTcpTunnelActive() ? "TCP" : "UDP");
            ConnectionCheckBinding connectionCheckBinding4 = this.binding;
            if (connectionCheckBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) connectionCheckBinding4.protocolText).setVisibility(View.VISIBLE);
        } else {
            // Скрываем поля, если не активно или не дебаг
            ConnectionCheckBinding connectionCheckBinding = this.binding;
            if (connectionCheckBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) connectionCheckBinding.timeDiffText).setVisibility(View.GONE);
            ConnectionCheckBinding connectionCheckBinding5 = this.binding;
            if (connectionCheckBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) connectionCheckBinding5.protocolText).setVisibility(View.GONE);
        }
        ConnectionCheckBinding connectionCheckBinding6 = this.binding;
        if (connectionCheckBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = (TextView) connectionCheckBinding6.statusText;
        Resources resources = q();
        Intrinsics.checkNotNullParameter(state, "result");
        // Текст статуса берётся из первого описания, совпадающего с состоянием
        Iterable iterable = CheckResult.results;
        Iterator it = iterable.iterator();
        Object found;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((CheckResult) next).state == state) {
                    found = next;
                    break;
                }
            } else {
                found = null;
                break;
            }
        }
        CheckResult checkResult = (CheckResult) found;
        // Throws when no CheckResult carries this state, so every ConnectionState passed to
        // updateFragment needs an entry in CheckResult.results.
        Intrinsics.checkNotNull(checkResult);
        textView.setText(resources.getText(checkResult.messageRes));
        // Network availability is queried afresh on each call, not cached.
        boolean networkConnected = NetworkState.isNetworkConnected(W());
        boolean isNetworkOffline = !networkConnected;
        boolean isChecking = state == ConnectionState.CHECKING;
        LOG.debug("CC.update: isNetworkOffline = " + isNetworkOffline + ", isChecking = " + isChecking + ", connectedStillChecking = " + connectedStillChecking + ", connectedCondition = " + connectedCondition);
        // The connect button is VISIBLE (0) only when the network is connected, state is not
        // CHECKING, the manager is not CHECKING and connectedCondition holds; any failed condition
        // gives INVISIBLE (4). E.g. online with state CONNECTED but the manager still CHECKING
        // keeps it hidden.
        ConnectionCheckBinding connectionCheckBinding7 = this.binding;
        if (connectionCheckBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageButton) connectionCheckBinding7.connectButton).setVisibility((isNetworkOffline || isChecking || connectedStillChecking || !connectedCondition) ? 4 : 0);
        // INVISIBLE while checking; the ordinal branch at the end sets visibility again for
        // ordinals 0 to 3.
        ConnectionCheckBinding connectionCheckBinding8 = this.binding;
        if (connectionCheckBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) connectionCheckBinding8.statusIcon).setVisibility(isChecking ? 4 : 0);
        if (state == ConnectionState.CHECKING) {
            ConnectionCheckBinding connectionCheckBinding9 = this.binding;
            if (connectionCheckBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Max 15000 with progress in milliseconds since the manager's startTime shows elapsed
            // time out of 15 seconds; e.g. started 6000 ms ago gives 6000 of 15000, i.e. 40%.
            // ProgressBar clamps values above max to max.
            LinearProgressBar linearProgressBar = (LinearProgressBar) connectionCheckBinding9.progressBar;
            linearProgressBar.setMax(15000);
            ConnectionManager taskController3 = ConnectionManager.getInstance();
            linearProgressBar.setProgress((int) (System.currentTimeMillis() - taskController3.startTime));
            linearProgressBar.setVisibility(0);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            ExecutorService executorService = LinearProgressBar.WORKER_EXECUTOR;
            Scheduler scheduler = Schedulers.a;
            // An earlier ticker is disposed first, so repeated CHECKING updates do not leave
            // several tickers driving the same bar.
            Disposable previousSubscription = linearProgressBar.progressSubscription;
            if (previousSubscription != null && !previousSubscription.isDisposed()) {
                previousSubscription.dispose();
            }
            // Ticks every 50 ms on the shared single-thread WORKER_EXECUTOR and switches to the
            // main thread before reaching the bar; the ProgressBarCallbacks with 0 decides how
            // long ticks continue and the one with 1 receives each tick. The disposable is kept on
            // the bar so the next update or detaching the bar can stop it.
            linearProgressBar.progressSubscription = Observable.interval(50L, timeUnit, new ExecutorScheduler(executorService))
                    .map(new RxErrorConsumer(15))
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile(new ProgressBarCallbacks(linearProgressBar, 0))
                    .subscribe(new ProgressBarCallbacks(linearProgressBar, 1), new RxErrorConsumer(16));
        } else {
            ConnectionCheckBinding connectionCheckBinding10 = this.binding;
            if (connectionCheckBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearProgressBar progressBar = (LinearProgressBar) connectionCheckBinding10.progressBar;
            // Outside CHECKING the bar is hidden, except when state is CONNECTED and the bar
            // already has progress: then the ticker is stopped, the bar is filled to 15000 and,
            // after 500 ms on Schedulers.b, ProgressBarCallbacks with 2 runs on the main thread.
            if (state != ConnectionState.CONNECTED || progressBar.getProgress() == 0) {
                progressBar.setVisibility(4);
            } else {
                Disposable disposable = progressBar.progressSubscription;
                if (disposable != null && !disposable.isDisposed()) {
                    LinearProgressBar.LOG.debug("Disposing progressbar worker");
                    progressBar.progressSubscription.dispose();
                }
                progressBar.setProgress(15000);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                Scheduler timerScheduler = Schedulers.b;
                ObjectHelper.requireNonNull(timeUnit, "unit is null");
                ObjectHelper.requireNonNull(timerScheduler, "scheduler is null");
                // The callback receives progressBar, so it is delivered on the main thread like
                // the ticker above.
                io.reactivex.Single observeOn2 = io.reactivex.Single.timer(500L, timeUnit, timerScheduler).observeOn(AndroidSchedulers.mainThread());
                ProgressBarCallbacks callbacks2 = new ProgressBarCallbacks(progressBar, 2);
                RxErrorConsumer errorConsumer2 = new RxErrorConsumer(17);
                observeOn2.subscribe(callbacks2, errorConsumer2);
            }
        }
        // Статус иконки
        int ordinal = state.ordinal();
        // The icon depends on enum declaration order: ordinals 0 and 1 show the warning icon, 2
        // hides it with GONE, 3 shows the ok icon and also records a DNSProxyChecker event and
        // dumps MonitoringJournal. Higher ordinals leave the icon as set above, and reordering
        // ConnectionState constants changes this mapping.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2) {
                ConnectionCheckBinding connectionCheckBinding11 = this.binding;
                if (connectionCheckBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) connectionCheckBinding11.statusIcon).setVisibility(View.GONE);
            } else if (ordinal == 3) {
                ConnectionCheckBinding connectionCheckBinding12 = this.binding;
                if (connectionCheckBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) connectionCheckBinding12.statusIcon).setImageResource(R.drawable.ic_connection_ok);
                ((ImageView) connectionCheckBinding12.statusIcon).setVisibility(View.VISIBLE);
                // Runs on every update with ordinal 3, so repeated deliveries of that state repeat
                // the event and the journal dump.
                DNSProxyChecker.addEvent("ConnectionCheckFragment");
                MonitoringJournal.INSTANCE.dump();
            }
        } else {
            ConnectionCheckBinding connectionCheckBinding13 = this.binding;
            if (connectionCheckBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) connectionCheckBinding13.statusIcon).setImageResource(R.drawable.ic_connection_warning);
            ((ImageView) connectionCheckBinding13.statusIcon).setVisibility(View.VISIBLE);
        }
    }
}
