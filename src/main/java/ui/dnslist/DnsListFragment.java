/*
 * Screen that shows a vertical list fed by DnsListViewModel. F inflates the layout and builds the
 * binding. R wires the toolbar, view model, adapter and list, and restores the saved list
 * position. H saves that position into the recyclerViewState delegate. Both H and R read the
 * binding set in F, so F must run before them; an unset binding ends in a thrown exception. The
 * view model reaches the list through the adapter's payload and through an observer on its
 * resultLiveData.
 */
package ui.dnslist;

import app.ui.MultiTypeAdapter;

import app.debug.ActionClickListener2;

import eldatra.AdkObserverAdapter;
import eldatra.LambdaDispatcher;

import ru.valtavo.app.AppServiceFactory;

import app.ui.deferred.BaseFragment;
import app.ui.deferred.StateDelegate;

import insets.InsetsUtils;

import app.version.library.AppHolder;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DnsListBinding;

import k0.d_2;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

public class DnsListFragment extends BaseFragment {
    /**
     * Index 0 is the recyclerViewState property, passed as the key on each getValue and setValue
     * of that delegate.
     */
    public static final kotlin.reflect.KProperty[] delegatedProperties;
    public static final AppServiceFactory Companion;

    static {
        R4.k_2 recyclerViewStateProperty = new R4.k_2(DnsListFragment.class, "recyclerViewState", "getRecyclerViewState()Landroid/os/Parcelable;");
        R4.Reflection.a.getClass();
        delegatedProperties = new kotlin.reflect.KProperty[]{recyclerViewStateProperty};
        Companion = new AppServiceFactory(3);
    }

    public DnsListBinding binding;
    public DnsListViewModel dnsListViewModel;
    public MultiTypeAdapter adapter;
    /**
     * As a fragment field this delegate outlives each inflated view. H stores the list's layout
     * state here, and R reads it back after attaching a new adapter.
     */
    public final StateDelegate recyclerViewState = new StateDelegate(b0);

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        R4.Intrinsics.f(inflater, "inflater");
        // Passing false leaves attaching to the caller, so view is the inflated layout's own root,
        // which is later cast to FrameLayout.
        View view = inflater.inflate(ru.meldator.vipnetandroidclient.R.layout.connected_dns_list_layout, container, false);
        // id is reassigned before each lookup, so on failure the exception names the first missing
        // view. For example, if the toolbar is absent, id holds R.id.toolbar and the message ends
        // with that ID's resource name.
        int id = ru.meldator.vipnetandroidclient.R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) F5.a_2.i(view, ru.meldator.vipnetandroidclient.R.id.recyclerView);
        if (recyclerView != null) {
            id = ru.meldator.vipnetandroidclient.R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) F5.a_2.i(view, ru.meldator.vipnetandroidclient.R.id.frameLayout);
            if (frameLayout != null) {
                id = ru.meldator.vipnetandroidclient.R.id.toolbar;
                InsetsToolBar insetsToolBar = (InsetsToolBar) F5.a_2.i(view, ru.meldator.vipnetandroidclient.R.id.toolbar);
                if (insetsToolBar != null) {
                    id = ru.meldator.vipnetandroidclient.R.id.toolbarFrame;
                    FrameLayout frameLayout2 = (FrameLayout) F5.a_2.i(view, ru.meldator.vipnetandroidclient.R.id.toolbarFrame);
                    if (frameLayout2 != null) {
                        // The layout root itself must be a FrameLayout; it becomes the binding's
                        // root and the returned view.
                        FrameLayout frameLayout3 = (FrameLayout) view;
                        this.binding = new DnsListBinding(frameLayout3, recyclerView, frameLayout, insetsToolBar, frameLayout2);
                        R4.Intrinsics.e(frameLayout3, "getRoot(...)");
                        return frameLayout3;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void H() {
        Parcelable state;
        DnsListBinding dnsListBinding = this.binding;
        if (dnsListBinding == null) {
            // H reads the binding with no other guard, so it depends on F having run; with no
            // binding this branch throws.
            R4.Intrinsics.l("binding");
            throw null;
        }
        LayoutManager layoutManager = ((RecyclerView) dnsListBinding.recyclerView).getLayoutManager();
        if (layoutManager != null) {
            // With no layout manager, null is stored, which R treats as nothing to restore.
            state = layoutManager.onSaveInstanceState();
        } else {
            state = null;
        }
        Parcelable value = state;
        StateDelegate stateDelegate = this.recyclerViewState;
        kotlin.reflect.KProperty[] delegateArr = DnsListFragment.delegatedProperties;
        int index = 0;
        stateDelegate.setValue(delegateArr[index], value);
        this.H_3 = true;
    }

    @Override
    public final void I() {
        this.H_3 = true;
        // Reports the screen under the runtime class's simple name, which is "DnsListFragment" for
        // this class, using the app instance obtained from m().
        CaltaLioClientApp.get(m()).reportScreen(this, getClass().getSimpleName());
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        R4.Intrinsics.f(view, "view");
        DnsListBinding dnsListBinding = this.binding;
        if (dnsListBinding == null) {
            R4.Intrinsics.l("binding");
            throw null;
        }
        InsetsUtils.applyInsets((FrameLayout) dnsListBinding.frameLayout, true, true, false, true, 4);
        final k.i parentActivity = V();
        DnsListBinding dnsListBinding2 = this.binding;
        if (dnsListBinding2 == null) {
            R4.Intrinsics.l("binding");
            throw null;
        }
        parentActivity.B((InsetsToolBar) dnsListBinding2.toolbar);
        DnsListBinding dnsListBinding3 = this.binding;
        if (dnsListBinding3 == null) {
            R4.Intrinsics.l("binding");
            throw null;
        }
        InsetsToolBar toolbar = (InsetsToolBar) dnsListBinding3.toolbar;
        final int i = 8;
        final DnsListFragment dnsListFragment = this;
        // ActionClickListener2 is built with kind 8 and this fragment, and the toolbar's
        // navigation clicks go through it.
        ActionClickListener2 actionClickListener = new ActionClickListener2(i, dnsListFragment);
        toolbar.setNavigationOnClickListener(actionClickListener);
        DnsListBinding dnsListBinding4 = this.binding;
        if (dnsListBinding4 == null) {
            R4.Intrinsics.l("binding");
            throw null;
        }
        ((FrameLayout) dnsListBinding4.frameLayout1).setClickable(true);
        ViewModelStore viewModelStore = i();
        X_2 factory = g();
        d_2 creationExtras = h();
        R4.Intrinsics.f(factory, "factory");
        l7.d_2 viewModelProvider = new l7.d_2(viewModelStore, factory, creationExtras);
        // Local and anonymous classes have no qualified name, hence the check below;
        // DnsListViewModel is a named class, so the check passes for it.
        final kotlin.reflect.KClass modelClass = R4.Reflection.a(DnsListViewModel.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the fixed prefix plus the qualified name,
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:ui.dnslist.DnsListViewModel". Every
        // lookup of this class in the same store therefore uses one key.
        final DnsListViewModel viewModel = (DnsListViewModel) viewModelProvider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        this.dnsListViewModel = viewModel;
        final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(1);
        multiTypeAdapter.payload = viewModel;
        AppHolder.getSharedStore().getClass();
        this.adapter = multiTypeAdapter;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in
        // reverse; the decoration below is given the same orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m(), 1, false);
        DnsListBinding dnsListBinding5 = this.binding;
        if (dnsListBinding5 == null) {
            R4.Intrinsics.l("binding");
            throw null;
        }
        ((RecyclerView) dnsListBinding5.recyclerView).setLayoutManager(linearLayoutManager);
        u0.q_2 spacingDecoration2 = new u0.q_2(m(), linearLayoutManager.getOrientation());
        DnsListBinding dnsListBinding6 = this.binding;
        if (dnsListBinding6 == null) {
            R4.Intrinsics.l("binding");
            throw null;
        }
        ((RecyclerView) dnsListBinding6.recyclerView).addItemDecoration(spacingDecoration2);
        DnsListBinding dnsListBinding7 = this.binding;
        if (dnsListBinding7 == null) {
            R4.Intrinsics.l("binding");
            throw null;
        }
        MultiTypeAdapter adapter = this.adapter;
        if (adapter != null) {
            ((RecyclerView) dnsListBinding7.recyclerView).setAdapter(adapter);
            final StateDelegate stateDelegate = this.recyclerViewState;
            kotlin.reflect.KProperty[] delegateArr = DnsListFragment.delegatedProperties;
            int index = 0;
            // State saved by an earlier H is applied only after the adapter is attached. A null
            // value, as stored when there was no layout manager, skips the restore.
            if (((Parcelable) stateDelegate.getValue(delegateArr[index])) != null) {
                DnsListBinding dnsListBinding8 = this.binding;
                if (dnsListBinding8 == null) {
                    R4.Intrinsics.l("binding");
                    throw null;
                }
                LayoutManager layoutManager = ((RecyclerView) dnsListBinding8.recyclerView).getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.onRestoreInstanceState((Parcelable) stateDelegate.getValue(delegateArr[index]));
                }
            }
            DnsListViewModel currentViewModel = this.dnsListViewModel;
            if (currentViewModel == null) {
                R4.Intrinsics.l("dnsListViewModel");
                throw null;
            }
            // The observer on resultLiveData uses the lifecycle owner from s() and wraps
            // LambdaDispatcher kind 7 bound to this fragment.
            currentViewModel.resultLiveData.e(s(), new AdkObserverAdapter(1, new LambdaDispatcher(7, this)));
            return;
        } else {
            R4.Intrinsics.l("adapter");
            throw null;
        }
    }
}
