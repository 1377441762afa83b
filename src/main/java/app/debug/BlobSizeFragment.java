/*
 * Debug screen that lets the user pick a data size and then run a benchmark on it with a button. F
 * inflates the layout and binds its views, R wires the toolbar and gets the VPN objects from the
 * app component, and N loads the stored size into the text field and subscribes to button clicks.
 * M disposes that subscription and saves whatever number was typed. The size is kept through a
 * persisted int delegate, keyed by the property in blobSizeProperties.
 */
package app.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.animation.CallbackDispatcher;
import app.common.Companion;
import di.AppComponent;
import app.dispatch.CachedPrefs;
import app.lock.CallbackAdapter;
import insets.InsetsUtils;
import app.ui.deferred.BaseFragment;
import app.ui.deferred.PersistentValue;
import app.version.library.AppHolder;
import app.core.VpnController;
import app.vpn.VpnCore;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

public final class BlobSizeFragment extends BaseFragment {
    public static final kotlin.reflect.KProperty[] blobSizeProperties;
    public static final Companion lock;
    public static final Logger log;

    static {
        // Property descriptor for "blobSize"; blobSizeValue uses it as the key on every read and
        // write.
        blobSizeProperties = new kotlin.reflect.KProperty[]{new R4.k_2(BlobSizeFragment.class, "blobSize", "getBlobSize()I")};
        lock = new Companion(2);
        log = LoggerFactory.getLogger(BlobSizeFragment.class);
    }

    public CachedPrefs binding;
    public VpnController vpnController;
    /** The VPN core the benchmark runs on. */
    public VpnCore preferences;
    /**
     * Click subscription, created in N and disposed in M; it is null while the screen is paused.
     */
    public io.reactivex.disposables.Disposable disposable;
    // Persisted blob size, 1400 by default.
    public final PersistentValue blobSizeValue = this.persistentInt(1400);

    /**
     * Looks up each required view in turn; if any is missing it throws, so no partial binding is
     * ever stored.
     */
    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debug_custom_data_size, container, false);
        // id is updated before each lookup, so the exception below names the first view that was
        // not found.
        int id = R.id.btnGenerateData;
        Button btnGenerateData = (Button) F5.a_2.i(view, R.id.btnGenerateData);
        if (btnGenerateData != null) {
            id = R.id.etCustomDataSize;
            EditText etCustomDataSize = (EditText) F5.a_2.i(view, R.id.etCustomDataSize);
            if (etCustomDataSize != null) {
                id = R.id.inputCustomDataSize;
                TextInputLayout inputCustomDataSize = (TextInputLayout) F5.a_2.i(view, R.id.inputCustomDataSize);
                if (inputCustomDataSize != null) {
                    id = R.id.main_layout;
                    ConstraintLayout mainLayout = (ConstraintLayout) F5.a_2.i(view, R.id.main_layout);
                    if (mainLayout != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) F5.a_2.i(view, R.id.progressBar);
                        if (progressBar != null) {
                            id = R.id.scrollLayout;
                            ScrollView scrollLayout = (ScrollView) F5.a_2.i(view, R.id.scrollLayout);
                            if (scrollLayout != null) {
                                id = R.id.tvWarningSize;
                                TextView tvWarningSize = (TextView) F5.a_2.i(view, R.id.tvWarningSize);
                                if (tvWarningSize != null) {
                                    id = R.id.toolbar;
                                    InsetsToolBar toolbar = (InsetsToolBar) F5.a_2.i(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        // binding is read later as loader (size field), context
                                        // (button), store (main layout) and factory (toolbar).
                                        CachedPrefs binding = new CachedPrefs(root, btnGenerateData, etCustomDataSize, mainLayout, progressBar, tvWarningSize, toolbar, 3);
                                        this.binding = binding;
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void I() {
        this.H_3 = true;
        // Registers the fragment with the application's fragmentTracker under its simple class
        // name, e.g. "BlobSizeFragment".
        Context context = this.W();
        Logger logger = CaltaLioClientApp.log;
        ((CaltaLioClientApp) context.getApplicationContext()).fragmentTracker.track(this, BlobSizeFragment.class.getSimpleName());
    }

    @Override
    public final void M() {
        // Disposes the click subscription made in N and clears the field, then stores the typed
        // size when it is a valid number.
        InsetsUtils.dispose(this.disposable);
        this.disposable = null;
        CachedPrefs binding = this.binding;
        try {
            // For example "2048" is stored as 2048; an empty field or "12a" throws and lands in
            // the catch below.
            int blobSize = Integer.parseInt(((EditText) binding.loader).getText().toString());
            kotlin.reflect.KProperty key = blobSizeProperties[0];
            this.blobSizeValue.setValue(key, blobSize);
        } catch (NumberFormatException e) {
            // Not a number; the stored size is kept.
        }
        this.H_3 = true;
    }

    @Override
    public final void N() {
        this.H_3 = true;
        CachedPrefs binding = this.binding;
        EditText etCustomDataSize = (EditText) binding.loader;
        kotlin.reflect.KProperty key = blobSizeProperties[0];
        // Shows the stored size, 1400 if none was saved, so the field always starts with a number.
        etCustomDataSize.setText(String.valueOf(((Number) this.blobSizeValue.getValue(key)).intValue()));
        Button btnGenerateData = (Button) this.binding.context;
        // Pipeline for each button click: handler 0 runs on the e4.b.a() scheduler, handler 1 maps
        // the value on A4.f_2.b, then handlers 2 and 3 run back on e4.b.a().
        io.reactivex.Observable stage1 = new M3.b(1, btnGenerateData).observeOn(e4.b.a());
        BenchmarkAction handler0 = new BenchmarkAction(this, 0);
        io.reactivex.Observable stage4 = stage1.doOnNext(new CallbackAdapter(6, handler0)).observeOn(A4.f_2.b);
        BenchmarkAction handler1 = new BenchmarkAction(this, 1);
        io.reactivex.Observable stage7 = stage4.map(new CallbackAdapter(7, handler1)).observeOn(e4.b.a());
        BenchmarkAction handler2 = new BenchmarkAction(this, 2);
        io.reactivex.Observable stage8 = stage7.doOnNext(new CallbackAdapter(8, handler2));
        BenchmarkAction handler3 = new BenchmarkAction(this, 3);
        // Errors go to CallbackDispatcher(5); the returned Disposable is kept so M can stop the
        // pipeline.
        this.disposable = stage8.subscribe(new CallbackAdapter(9, handler3), new CallbackDispatcher(5));
    }

    @Override
    public final void R(View view, Bundle bundle) {
        // vpnController and preferences come from the shared app component here, before N can
        // start the benchmark pipeline.
        AppComponent component = AppHolder.getSharedStore().component;
        this.vpnController = component.vpnController();
        this.preferences = component.vpnCore();
        CachedPrefs binding = this.binding;
        ConstraintLayout mainLayout = (ConstraintLayout) binding.store;
        // Insets are applied only to the inner main layout, not to the root view.
        InsetsUtils.applyInsets(mainLayout, true, true, false, true, 4);
        V().B((InsetsToolBar) this.binding.factory);
        InsetsToolBar toolbar = (InsetsToolBar) this.binding.factory;
        ActionClickListener2 listener = new ActionClickListener2(2, this);
        // ActionClickListener2 with kind 2 handles taps on the toolbar's navigation icon.
        toolbar.setNavigationOnClickListener(listener);
    }
}
