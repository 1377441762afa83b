/*
 * General-purpose holder whose behavior depends on kind and on the type stored in value. Each
 * constructor fixes the kind and what value holds, for example the core for kind 8, a
 * CountDownLatch for kind 12, a ContentInfo for kind 13, or a HashSet by default. Each interface
 * method casts value to the type it expects. A method called on a holder of another kind therefore
 * fails at that cast, so each holder must only be used in the roles its kind serves.
 */
package app.version.library;

import app.ui.ParentActivity;

import android.content.ClipData;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.d1_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.w_2;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import app.accessibility.ViewCommand;
import app.activityresult.ActivityResultCallback;
import app.activityresult.ActivityResultHolder;
import app.axml.AppPrefs;
import app.binding.ConfigApplier;
import app.database.PublicKeyInfoDao;
import app.policy.PolicyHelper;
import app.policy2.TaggedDelegate;
import app.proto.PathType;
import app.support.ContextHolder;
import app.support.ContextInstance;
import app.ui.DelayedShowMessage;
import app.ui.SearchFragment;
import app.util3.MultiRoleHolder;
import app.vpn.VpnDataSource;

import broadcast.ReceiverRegistration;

import callbacks.CancelCallback;
import callbacks.FailureCallback;
import callbacks.SuccessCallback;

import channels.ChannelCloser;
import channels.CloseCallback;

import content.ContentInfoSource;

import core.CoreInfoProvider;

import kotlin.coroutines.CoroutineContext;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Job;
import coroutines.SupervisorJob;

import di.AppComponent;

import kotlinx.coroutines.Dispatchers;

import factory.InstanceFactory;

import flows.ReceiverFlowSource;

import fragment.BaseRegistrationFragment;
import fragment.FragmentHost;
import fragment.FragmentManager;
import fragment.PendingLaunch;

import kotlinx.coroutines.android.HandlerDispatcher;

import inject.Provider;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.logging.AndroidLogger;

import kotlinx.coroutines.channels.ProducerScope;

import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.valtavo.app.AppServiceFactory;

import runtime.Intrinsics;

import kotlinx.coroutines.scheduling.DefaultScheduler;

import textview.TextViewHelper;

import unregister.ReceiverUnregisterAction;

import util.key.BroadcastFlowReceiver;

import caltalio.service.FilePathResolver;
import caltalio.service.ProfileClient;

public class AppHolder implements InstanceFactory, d1_2, VpnDataSource, ViewCommand, SuccessCallback, FailureCallback, CancelCallback, ContentInfoSource, ReceiverFlowSource, CoreInfoProvider, Provider, ActivityResultCallback, Q.SplashScreenImpl {
    public static volatile AppHolder instance;
    /**
     * Cache for getSharedStore, set on the first call and reused afterwards.
     */
    public static AppHolder defaultInstance;
    /**
     * Selects the role this holder plays; toString and the int constructor branch on it, and the
     * other constructors set a fixed number.
     */
    public final int kind;
    /**
     * The held object, whose type follows from kind; it is cast again in each method.
     */
    public Object value;

    /**
     * Kind 11: the splash screen of an activity below API 31 (value is the activity): switches it
     * to its post-splash theme, as the API 31 implementation does.
     */
    @Override
    public void u() {
        new Q.b((android.app.Activity) this.value).u();
    }

    public AppHolder(int i2, Object obj) {
        this.kind = i2;
        this.value = obj;
    }

    /**
     * Sets only the kind; value stays null and the boolean is ignored.
     */
    public AppHolder(int i2, boolean z) {
        this.kind = i2;
    }

    public AppHolder(CaltaLioCoreImpl caltaLioCoreImpl) {
        this.kind = 8;
        Intrinsics.f(caltaLioCoreImpl, "core");
        this.value = caltaLioCoreImpl;
    }

    /**
     * Only the second drawer layout is kept; the first argument is ignored.
     */
    public AppHolder(DrawerLayout drawerLayout, DrawerLayout drawerLayout2) {
        this.kind = 18;
        this.value = drawerLayout2;
    }

    public AppHolder(WorkDatabase workDatabase) {
        this.kind = 15;
        Intrinsics.f(workDatabase, "workDatabase");
        this.value = workDatabase;
    }

    public AppHolder(int i2) {
        this.kind = i2;
        // Kind 6 builds a ConfigApplier from the app component, and kind 12 a latch of count 1.
        // Every other kind gets an empty HashSet, the type of set that LibraryVersionSet reads
        // from its registry.
        switch (i2) {
            case 6:
                AppComponent appComponentB = CaltaLioClientApp.getAppComponent();
                AppServiceFactory appServiceFactory = new AppServiceFactory(6);
                this.value = new ConfigApplier(appServiceFactory, appComponentB);
                return;
            case 12:
                this.value = new CountDownLatch(1);
                return;
            default:
                this.value = new HashSet();
                return;
        }
    }

    public AppHolder(Context context) {
        this.kind = 25;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.value = sharedPreferences;
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // The marker file lives in the no-backup directory, which is not restored from backups; if
        // the marker already exists, nothing is checked.
        if (file.exists()) {
            return;
        }
        try {
            // Only the call that actually creates the marker checks the preferences; createNewFile
            // returns false if the file appeared in between, and then nothing is cleared.
            if (file.createNewFile()) {
                boolean isEmpty;
                synchronized (this) {
                    isEmpty = sharedPreferences.getAll().isEmpty();
                }
                // Preferences present while the marker is new are treated as restored state and
                // cleared; commit writes the change synchronously before the constructor returns.
                if (!isEmpty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    synchronized (this) {
                        sharedPreferences.edit().clear().commit();
                    }
                }
            }
        } catch (IOException e2) {
            // A failure to create the marker is only logged at debug level, and the preferences
            // are left as they are.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e2.getMessage());
            }
        }
    }

    public AppHolder(TextView textView) {
        this.kind = 27;
        this.value = new TextViewHelper(textView);
    }

    public AppHolder(ContentInfo contentInfo) {
        this.kind = 13;
        // getClass() serves as the null check, so a null ContentInfo throws here.
        contentInfo.getClass();
        this.value = (ContentInfo) contentInfo;
    }

    public static ConfigApplier getSharedStore() {
        // Lazily creates one kind-6 holder; later calls return the same ConfigApplier.
        if (defaultInstance == null) {
            defaultInstance = new AppHolder(6);
        }
        return (ConfigApplier) defaultInstance.value;
    }

    public static AppHolder inflateLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(R.layout.insets_title, viewGroup, false);
        // The title is looked up inside the inflated root, which is not attached to the parent;
        // without it, an exception naming the missing resource is thrown.
        if (((TextView) PolicyHelper.findViewByIdRecursive(viewInflate, R.id.title)) == null) {
            String resourceName = viewInflate.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new AppHolder(19, (LinearLayout) viewInflate);
    }

    public static AppHolder obtainCollectionInfo(int i2, int i3, int i4) {
        // The arguments are row count, column count and selection mode; the collection is never
        // hierarchical.
        return new AppHolder(14, AccessibilityNodeInfo.CollectionInfo.obtain(i2, i3, false, i4));
    }

    /**
     * Success, onFailure and onCanceled each count the kind-12 latch down. With a count of 1, the
     * first outcome releases every waiter and later ones change nothing.
     */
    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void subscribe(ProducerScope producerScope) {
        // Closing the producer channel runs the unregister action, which is set up before the
        // receiver is registered with the stored context and filter.
        BroadcastFlowReceiver receiver = new BroadcastFlowReceiver(this, producerScope);
        ReceiverUnregisterAction unregisterAction = new ReceiverUnregisterAction(this, receiver);
        ChannelCloser.invokeOnClose(producerScope, new CloseCallback(unregisterAction));
        ReceiverRegistration registration = (ReceiverRegistration) this.value;
        IntentFilter intentFilter = (IntentFilter) registration.intentFilter;
        ((Context) registration.context).registerReceiver(receiver, intentFilter);
    }

    @Override
    public ClipData getClip() {
        // The kind-13 accessors pass straight through to the wrapped ContentInfo.
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public boolean perform(View view) {
        // Advances one page only when user input is enabled. The method always reports the command as
        // handled.
        int currentItem = ((ViewPager2) view).getCurrentItem() + 1;
        // The next index comes from the view passed in, but the page change goes to the ViewPager2
        // held in the dao's fourth field; for example, current item 2 smooth-scrolls to item 3.
        PublicKeyInfoDao publicKeyInfoDao = (PublicKeyInfoDao) this.value;
        ViewPager2 viewPager2 = (ViewPager2) publicKeyInfoDao.fourth;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(currentItem, true);
        }
        return true;
    }

    @Override
    public String getProfilePath() {
        // Kind 8: a missing path resolver or resolved file yields an empty string rather than
        // null.
        FilePathResolver filePathResolver = ((CaltaLioCoreImpl) this.value).getDynPath();
        File fileResolvePath = filePathResolver != null ? filePathResolver.resolvePath(PathType.Profile) : null;
        String absolutePath = fileResolvePath != null ? fileResolvePath.getAbsolutePath() : null;
        return absolutePath != null ? absolutePath : "";
    }

    @Override
    public boolean hasProfiles() {
        ProfileClient profileClientProfiles = ((CaltaLioCoreImpl) this.value).getProfiles();
        // Returns false when the core has no profile client; otherwise returns whether that client
        // is bound.
        return profileClientProfiles != null ? profileClientProfiles.isBound() : false;
    }

    @Override
    public boolean haveStoredCredentials() {
        return ((CaltaLioCoreImpl) this.value).haveStoredCredentials();
    }

    @Override
    public Object get() {
        // Returns the stored AppPrefs payload; a null payload throws, since this provider may not
        // return null.
        Object obj = ((TaggedDelegate) this.value).payload;
        if (obj != null) {
            return (AppPrefs) obj;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResultHolder activityResultHolder = (ActivityResultHolder) obj;
        FragmentManager fragmentManager = (FragmentManager) this.value;
        // pollFirst takes the oldest pending launch, so results are matched to launches in the
        // order they started; the entry is consumed even when no fragment is found.
        PendingLaunch pendingLaunch = (PendingLaunch) fragmentManager.pendingLaunches.pollFirst();
        if (pendingLaunch == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
        } else {
            String str = pendingLaunch.who;
            BaseRegistrationFragment fragment = fragmentManager.fragmentStore.findFragmentByWho(str);
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            } else {
                // The fragment receives the request code saved with the launch, together with the
                // result's code and data.
                fragment.onActivityResult(pendingLaunch.requestCode, activityResultHolder.resultCode, activityResultHolder.data);
            }
        }
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public String getDataPath() {
        FilePathResolver filePathResolver = ((CaltaLioCoreImpl) this.value).getDynPath();
        // Same lookup as getProfilePath, but for the data path.
        File fileResolvePath = filePathResolver != null ? filePathResolver.resolvePath(PathType.Data) : null;
        String absolutePath = fileResolvePath != null ? fileResolvePath.getAbsolutePath() : null;
        return absolutePath != null ? absolutePath : "";
    }

    @Override
    public Object create() {
        // Each call wraps the context of the ContextHolder inside the MultiRoleHolder in a new
        // ContextInstance.
        Context context = ((ContextHolder) ((MultiRoleHolder) this.value).target).context;
        return new ContextInstance(context);
    }

    @Override
    public boolean l(String str) {
        Intrinsics.f(str, "s");
        AndroidLogger logger = SearchFragment.logger;
        SearchFragment searchFragment = (SearchFragment) this.value;
        // Text equal to the current query value does nothing. New text cancels the previous job,
        // so only the job for the latest text remains.
        if (!str.equals(searchFragment.getViewModel().queryText.d())) {
            Job job = searchFragment.timer;
            if (job != null) {
                job.cancel(null);
            }
            w_2 lifecycle = searchFragment.lifecycleRegistry;
            Intrinsics.f(lifecycle, "<this>");
            androidx.lifecycle.p_2 scope;
            // Creates the lifecycle's coroutine scope once and stores it in the lifecycle.
            scopeLoop:
            while (true) {
                AtomicReference scopeRef = lifecycle.a;
                scope = (androidx.lifecycle.p_2) scopeRef.get();
                if (scope != null) {
                    break;
                }
                SupervisorJob supervisorJob = new SupervisorJob(null);
                DefaultScheduler defaultScheduler = DefaultScheduler.INSTANCE;
                CoroutineContext coroutineContext = supervisorJob.plus(((HandlerDispatcher) Dispatchers.getMain()).getImmediate());
                scope = new androidx.lifecycle.p_2(lifecycle, coroutineContext);
                do {
                    // Only one thread's compareAndSet can store a scope, and that thread also
                    // launches an o_2 coroutine on it. A thread that loses leaves the inner loop
                    // once the reference is non-null, and the outer loop then reads the stored
                    // scope.
                    if (scopeRef.compareAndSet(null, scope)) {
                        DefaultScheduler defaultScheduler2 = DefaultScheduler.INSTANCE;
                        CoroutineLauncher.launch(scope, ((HandlerDispatcher) Dispatchers.getMain()).getImmediate(), null, new androidx.lifecycle.o_2(scope, null), 2);
                        break scopeLoop;
                    }
                } while (scopeRef.get() == null);
            }
            // The new job runs DelayedShowMessage with the text and is stored so that the next
            // change can cancel it.
            searchFragment.timer = CoroutineLauncher.launch(scope, null, null, new DelayedShowMessage(searchFragment, str, null), 3);
            return true;
        }
        return true;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    @Override
    public int getKeySystemVersion() {
        // The profile path may be empty when it cannot be resolved, and is passed on as is.
        String s2 = getProfilePath();
        return ((CaltaLioCoreImpl) this.value).getKeySystemVersion(s2);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public boolean q(String str) {
        Intrinsics.f(str, "query");
        AndroidLogger logger = SearchFragment.logger;
        // A submitted query is reported as handled without any action.
        return true;
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Only kind 13 has its own text, which wraps the ContentInfo's string; other kinds use
            // Object's default.
            case 13:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Each attribute is resolved into the same TypedValue, overwriting the previous result;
     * applyDialogTheme then reuses that value for its own lookup.
     */
    public void applyThemeAttributes() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = ((ParentActivity) this.value).getTheme();
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId);
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);
        applyDialogTheme(theme, typedValue);
    }

    public void refreshLayout() {
        ((FragmentHost) this.value).fragmentManager.dispatchUpdate();
    }

    public void applyDialogTheme(Resources.Theme theme, TypedValue typedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int resourceId = typedValue.resourceId;
            // A zero resource id means no theme, so the activity's theme changes only for a
            // non-zero id.
            if (resourceId != 0) {
                ((ParentActivity) this.value).setTheme(resourceId);
            }
        }
    }
}
