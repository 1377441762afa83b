package app.debug;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelStore;

import h0.T_2;

import java.lang.reflect.Modifier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import app.database.PublicKeyInfoDao;
import insets.InsetsUtils;
import di.AppComponent;
import app.util3.MultiRoleHolder;
import app.version.library.AppHolder;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

public abstract class BaseLoaderFragment extends h0.y_2
{
    /**
     * Assigned in F and read again in R; it is null until the view is first created.
     */
    public PublicKeyInfoDao binding;

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared component is initialized and refreshed every time a view is created, before
        // inflation.
        final AppComponent crossPlatformComponent = AppHolder.getSharedStore().component;
        crossPlatformComponent.initialize();
        crossPlatformComponent.refresh();

        binding = PublicKeyInfoDao.inflate(n(), container);

        ((InsetsToolBar) binding.fourth).setTitle(getTitle());
        ((InsetsToolBar) binding.fourth).setNavigationIcon(R.drawable.ic_arrow_back_black);
        ((InsetsToolBar) binding.fourth).setNavigationOnClickListener(new ActionClickListener2(0, this));

        return (LinearLayout) binding.first;
    }

    @Override
    public final void I() {
        H_3 = true;
        CaltaLioClientApp.from(m()).trackScreen(this, getClass().getSimpleName());
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        InsetsUtils.applyInsets((HorizontalScrollView) binding.second, true, true, false, true);
        // Obtain the loader view model and start loader 0 with this fragment's callbacks
        ViewModelStore store = i();
        T_2 factory = m0.c_2.e;
        Intrinsics.checkNotNullParameter(store, "store");
        k0.a_2 extras = k0.a_2.b;
        Intrinsics.checkNotNullParameter(extras, "defaultCreationExtras");
        l7.d_2 provider = new l7.d_2(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(m0.c_2.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key copies the ViewModelProvider default-key format, so every lookup on this store
        // returns the same loader view model.
        final m0.c_2 loaderViewModel = (m0.c_2) provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        final k.i activity = k();
        MultiRoleHolder callbacks = new MultiRoleHolder(this, 5, activity);
        // Blocks re-entrant calls: the flag stays true while createLoader runs further down.
        if (loaderViewModel.d) {
            throw new IllegalStateException("Called while creating a loader");
        }
        // The loader bookkeeping is not synchronized, so this is allowed only on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("initLoader must be called on the main thread");
        }
        // A loader already kept under id 0, for example after the view is recreated, is reused;
        // createLoader is called only when none is stored.
        m0.a_2 info = (m0.a_2) loaderViewModel.c.c(0);
        if (info == null) {
            try {

                loaderViewModel.d = true;
                LogFileLoader loader = createLoader(activity);
                // The test looks at the declared LogFileLoader class, not at the runtime class of
                // the returned loader.
                if (LogFileLoader.class.isMemberClass() && !Modifier.isStatic(LogFileLoader.class.getModifiers()) ) {
                    throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: " + loader);
                }
                info = new m0.a_2(loader);
                loaderViewModel.c.f(0, info);
            } finally {
                // Clears the flag even when createLoader or the inner-class check throws.
                loaderViewModel.d = false;
            }
        }
        m0.b observer = new m0.b(info.l, callbacks);
        info.e(this, observer);
        // The new observer is attached first and any previous one is removed, so only the current
        // view's callbacks receive loader results.
        m0.b previousObserver = info.n;
        if (previousObserver != null) {
            info.i(previousObserver);
        }
        info.m = this;
        info.n = observer;
    }

    /**
     * Called at most once per stored loader, on the main thread, with the activity passed in as
     * context.
     */
    public abstract LogFileLoader createLoader(k.i activity);

    public String getTitle() {
        return "";
    }
}
