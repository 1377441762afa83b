// Stand-in: half-renamed name of androidx.fragment.app.Fragment (fragment 1.3.6), which the
// obfuscated h0.y_2 names too (a thin subclass of this): the app's fragments extend either name,
// and hand any of them where this type is asked. An adapter base: the real callbacks call the
// app's overrides under their obfuscated names, the obfuscated helpers forward to the real members,
// and fragments written with the real callbacks override those directly.
package fragment;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.X_2;

import h0.a0_2;
import h0.r_2;

public class BaseRegistrationFragment extends Fragment {
    /** Set by the app's overrides where they stand for the super call (Fragment.mCalled). */
    public boolean H_3;

    private a0_2 viewOwner;

    public BaseRegistrationFragment() {
        super();
    }

    public BaseRegistrationFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Real callbacks: the library's own step first, then the app's hook.

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        C(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        D(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        E(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return F(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        G();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        H();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        I();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return L(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        M();
    }

    @Override
    public void onResume() {
        super.onResume();
        N();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        R(view, savedInstanceState);
    }

    // Hooks under the obfuscated names; the library's part already ran in the callback above.

    public void C(Context context) {
    }

    public void D(Bundle savedInstanceState) {
    }

    public void E(Menu menu, MenuInflater inflater) {
    }

    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void G() {
    }

    public void H() {
    }

    public void I() {
    }

    public boolean L(MenuItem item) {
        return false;
    }

    public void M() {
    }

    public void N() {
    }

    public void R(View view, Bundle savedInstanceState) {
    }

    // Helpers under the obfuscated names.

    /** setArguments(args) */
    public void Z(Bundle args) {
        setArguments(args);
    }

    /** requireActivity(); the app's hosts are all AppCompat activities (k.i). */
    public final k.i V() {
        return (k.i) requireActivity();
    }

    /** requireContext() */
    public final Context W() {
        return requireContext();
    }

    /** getActivity() */
    public final k.i k() {
        FragmentActivity activity = getActivity();
        return (k.i) activity;
    }

    /** getContext() */
    public final Context m() {
        return getContext();
    }

    /** getLayoutInflater() */
    public final LayoutInflater n() {
        return getLayoutInflater();
    }

    /** getResources() */
    public final Resources q() {
        return getResources();
    }

    /** getViewLifecycleOwner() */
    public final a0_2 s() {
        LifecycleOwner owner = getViewLifecycleOwner();
        if (viewOwner == null || viewOwner.owner != owner) {
            viewOwner = new a0_2(owner);
        }
        return viewOwner;
    }

    /** getChildFragmentManager() */
    public final FragmentManager l() {
        return getChildFragmentManager();
    }

    /** getParentFragmentManager() */
    public final FragmentManager p() {
        return getParentFragmentManager();
    }

    /** getViewModelStore() */
    public final ViewModelStore i() {
        return getViewModelStore();
    }

    /** getDefaultViewModelProviderFactory() */
    public final X_2 g() {
        return X_2.of(getDefaultViewModelProviderFactory());
    }

    /** getDefaultViewModelCreationExtras() */
    public final k0.d_2 h() {
        return getDefaultViewModelCreationExtras();
    }

    /** getString(resId) */
    public final String r(int resId) {
        return getString(resId);
    }

    /** isAdded() */
    public final boolean y() {
        return isAdded();
    }

    /** startActivity(intent) */
    public final void c0(Intent intent) {
        startActivity(intent);
    }

    /** setHasOptionsMenu(true) */
    public final void a0() {
        setHasOptionsMenu(true);
    }

    /** registerForActivityResult(contract, callback) */
    public final <I, O> r_2<I> U(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return new r_2<>(registerForActivityResult(contract, callback));
    }

    /**
     * getDefaultViewModelCreationExtras(): fragment 1.3.6 lacks it, so the extras are built here
     * as newer versions do: the application, this fragment as saved-state registry owner and view
     * model store owner, and its arguments.
     */
    @Override
    public k0.d_2 getDefaultViewModelCreationExtras() {
        k0.d_2 extras = new k0.d_2();
        Application application = null;
        Context context = requireContext().getApplicationContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Application) {
                application = (Application) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (application != null) {
            extras.a.put(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, application);
        }
        extras.a.put(androidx.lifecycle.SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, this);
        extras.a.put(androidx.lifecycle.SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, this);
        if (getArguments() != null) {
            extras.a.put(androidx.lifecycle.SavedStateHandleSupport.DEFAULT_ARGS_KEY, getArguments());
        }
        return extras;
    }
}
