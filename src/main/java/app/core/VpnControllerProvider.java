/*
 * Supplies a new ProfileManager on each get call, built from ten dependency sources stored at
 * construction. The ten untyped fields are shared by three constructors. The first stores
 * dependency sources; the other two store view objects of two layouts in the same slots. get casts
 * each field back to the source type the first constructor put there, so the field mapping in that
 * constructor and in get must stay in step.
 */
package app.core;

import app.axml.AppPrefs;
import app.axml.NvsMonitor;
import app.journal.report.JournalSyncManager;
import app.applock.AppLockController;
import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;

import app.binding.DatabaseHolder;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import ru.meldator.vipnetandroidclient.provider.ExportDbHelper;
import ru.meldator.vipnetandroidclient.ui.main.status.connectioncheck.LinearProgressBar;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

public final class VpnControllerProvider implements javax.inject.Provider {
    /**
     * What each field holds depends on which constructor ran; get reads every field as the first
     * constructor's source type.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;

    /**
     * The fields are not filled in parameter order. serviceProvider goes to g, the two key
     * providers to h and i, and the three later lazies to d, e and f. get reads them back with the
     * same mapping.
     */
    public VpnControllerProvider(
            app.di.ObjectProvider objectProvider,
            dagger.Lazy lazy,
            app.di.ServiceProvider serviceProvider,
            app.di.KeyProvider keyProvider,
            app.di.KeyProvider keyProvider2,
            dagger.Lazy lazy2,
            dagger.Lazy lazy3,
            dagger.Lazy lazy4,
            app.di.ObjectProvider objectProvider2,
            javax.inject.Provider provider) {
        this.b = objectProvider;
        this.c = lazy;
        this.g = serviceProvider;
        this.h = keyProvider;
        this.i = keyProvider2;
        this.d = lazy2;
        this.e = lazy3;
        this.f = lazy4;
        this.j = objectProvider2;
        this.k = provider;
    }

    /**
     * The ten views and the database holder are stored in fields b to k in parameter order.
     */
    public VpnControllerProvider(
            FrameLayout frameLayout,
            ConstraintLayout constraintLayout,
            TextView textView,
            DatabaseHolder databaseHolder,
            ConstraintLayout constraintLayout2,
            ImageView imageView,
            TextView textView2,
            FrameLayout frameLayout2,
            MaterialButton materialButton,
            InsetsToolBar insetsToolBar) {
        this.b = frameLayout;
        this.c = constraintLayout;
        this.d = textView;
        this.e = databaseHolder;
        this.f = constraintLayout2;
        this.g = imageView;
        this.h = textView2;
        this.i = frameLayout2;
        this.j = materialButton;
        this.k = insetsToolBar;
    }

    /**
     * Takes eleven views but keeps ten: linearLayout is not stored, and the rest go into b to k in
     * parameter order.
     */
    public VpnControllerProvider(
            LinearLayout linearLayout,
            ImageButton imageButton,
            LinearProgressBar linearProgressBar,
            ImageView imageView,
            TextView textView,
            ConstraintLayout constraintLayout,
            TextView textView2,
            AppCompatImageView appCompatImageView,
            ConstraintLayout constraintLayout2,
            TextView textView3,
            TextView textView4) {
        this.b = imageButton;
        this.c = linearProgressBar;
        this.d = imageView;
        this.e = textView;
        this.f = constraintLayout;
        this.g = textView2;
        this.h = appCompatImageView;
        this.i = constraintLayout2;
        this.j = textView3;
        this.k = textView4;
    }

    /**
     * Every call resolves all ten sources again. dagger.Lazy fields return the same instance each
     * time, while the provider fields depend on their own implementations. The first five sources
     * are fetched before the constructor call, and the last five inline in argument order.
     */
    @Override
    public Object get() {
        AppDirectories appDirectories = (AppDirectories) ((app.di.ObjectProvider) this.b).get();
        AppPrefs appPrefs = (AppPrefs) ((dagger.Lazy) this.c).get();
        VpnSettings vpnSettings = (VpnSettings) ((app.di.ServiceProvider) this.g).get();
        VpnStatusStore vpnStatusStore = (VpnStatusStore) ((app.di.KeyProvider) this.h).get();
        FeatureFlags featureFlags = (FeatureFlags) ((app.di.KeyProvider) this.i).get();
        return new ProfileManager(
                appDirectories,
                appPrefs,
                vpnSettings,
                vpnStatusStore,
                featureFlags,
                (ExportDbHelper) ((dagger.Lazy) this.d).get(),
                (JournalSyncManager) ((dagger.Lazy) this.e).get(),
                (NvsMonitor) ((dagger.Lazy) this.f).get(),
                (VpnCore) ((app.di.ObjectProvider) this.j).get(),
                (AppLockController) ((javax.inject.Provider) this.k).get());
    }
}
