// Stand-in: obfuscated name of androidx.fragment.app.DialogFragment (fragment 1.3.6). An adapter
// base like h0.y_2 (Fragment; Java allows one base, so its hooks and helpers stand here again),
// plus the dialog's renamed members: g0 (onCreateDialog), i0 (setCancelable), k0 (show), m0 (mDialog).
package h0;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.X_2;

public class q_2 extends DialogFragment {
    /** The dialog this fragment shows (DialogFragment.mDialog), null while it has none. */
    public Dialog m0;

    /** Set by the app's overrides where they stand for the super call (Fragment.mCalled). */
    public boolean H_3;

    private a0_2 viewOwner;

    public q_2() {
        super();
    }

    public q_2(int contentLayoutId) {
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
        m0 = null;
        H();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        m0 = g0(savedInstanceState);
        return m0;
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

    /** getString(resId) */
    public final String r(int resId) {
        return getString(resId);
    }

    /** onCreateDialog(savedInstanceState) */
    public Dialog g0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** setCancelable(cancelable) */
    public final void i0(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** show(manager, tag) */
    public final void k0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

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

    /**
     * dismissInternal(allowStateLoss, fromOnDismiss): private in DialogFragment; the app calls it
     * as a plain dismiss, by state loss allowed or not.
     */
    public final void e0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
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

    /**
     * getDefaultViewModelCreationExtras(): fragment 1.3.6 lacks it, so the extras are built here
     * as newer versions do: the application, this fragment as saved-state registry owner and view
     * model store owner, and its arguments.
     */
    public final k0.d_2 h() {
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

    /** registerForActivityResult(contract, callback) */
    public final <I, O> r_2<I> U(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return new r_2<>(registerForActivityResult(contract, callback));
    }
}
