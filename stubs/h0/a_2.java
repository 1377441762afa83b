// Stand-in: obfuscated name of androidx.fragment.app.BackStackRecord (fragment 1.3.6), whose
// constructor is package-private there: a FragmentTransaction begun on the given manager
// (manager.beginTransaction()), with its renamed members forwarding to it.
package h0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    /** replace(containerViewId, fragment, tag) */
    public final void l(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    /** doAddOp(containerViewId, fragment, tag, opcmd); the app passes opcmd 1 (OP_ADD): add(...) */
    public final void i(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.add(containerViewId, fragment, tag);
    }

    /** addToBackStack(name) */
    public final void c(String name) {
        transaction.addToBackStack(name);
    }

    /** commit() */
    public final int f() {
        return transaction.commit();
    }

    /** commitNow() */
    public final void h() {
        transaction.commitNow();
    }

    /** remove(fragment) */
    public final void k(Fragment fragment) {
        transaction.remove(fragment);
    }

    /** setMaxLifecycle(fragment, state) */
    public final void m(Fragment fragment, Lifecycle.State state) {
        transaction.setMaxLifecycle(fragment, state);
    }
}
