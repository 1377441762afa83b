/*
 * A single OnBackPressedCallback subclass serving several screens. type chooses the behaviour and
 * owner holds the object it acts on. owner is cast to the class its type needs, so a mismatch
 * throws ClassCastException only when the callback fires. Types without a case in a method do
 * nothing there. The two-argument constructor creates the callback enabled and the three-argument
 * one creates it disabled, both through the boolean constructor.
 */
package auth.ui;

import android.app.Activity;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import fragment.FragmentManager;
import fragment.FragmentTransaction;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import jvminternal.BackCallback;

import eldatra.TaskDispatcher;

import app.roc.download.DownloadClickListener;

import app.ui.interrupt.InterruptClickListener;
import ru.meldator.vipnetandroidclient.ui.roc.v2.interrupt.InterruptFragment;
import ru.meldator.vipnetandroidclient.ui.roc.v2.loadkeys.DownloadKeysFragment;

/**
 * Back callback with a kind selector. A back press: type 0 (the second-factor activity) and type 1
 * (the change-password fragment) close the screen, type 2 (the interruption notice) stays in the
 * key download as its stay button does, type 3 (the key download) pauses and shows the
 * interruption notice as its toolbar does. Only type 6 acts on a cancelled back gesture, treating
 * owner as a FragmentManager.
 */
public final class FragmentBackHandler extends OnBackPressedCallback {
    public BackCallback callback;
    public int type;
    public Object owner;
    public boolean enabled;
    /**
     * Created empty for each instance; a CopyOnWriteArrayList can be iterated while entries are
     * added.
     */
    public final CopyOnWriteArrayList callbacks;

    public FragmentBackHandler(int type, Object owner) {
        this(true);
        this.type = type;
        this.owner = owner;
    }

    public FragmentBackHandler(int type, Object owner, boolean startDisabled) {
        this(false);
        this.type = type;
        this.owner = owner;
    }

    public FragmentBackHandler(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.callbacks = new CopyOnWriteArrayList<>();
    }

    @Override
    public void handleOnBackPressed() {
        switch (this.type) {
            case 0:
                ((Activity) this.owner).finish();
                return;
            case 1:
                ((Fragment) this.owner).requireActivity().finish();
                return;
            case 2:
                new InterruptClickListener((InterruptFragment) this.owner, 1).onClick(null);
                return;
            case 3:
                new DownloadClickListener((DownloadKeysFragment) this.owner, 1).onClick(null);
                return;
            default:
                return;
        }
    }

    /**
     * Cancelled predictive back: if a back-stack transition is in progress it is undone and
     * finished; otherwise nothing happens.
     */
    public void onBackCancelled() {
        switch (this.type) {
            case 6:
                // Debug output appears only when the FragmentManager tag is loggable at level 3,
                // which is Log.DEBUG.
                boolean isLoggable = Log.isLoggable("FragmentManager", 3);
                FragmentManager fragmentManager = (FragmentManager) this.owner;
                if (isLoggable) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + fragmentManager);
                }
                fragmentManager.getClass();
                if (Log.isLoggable("FragmentManager", 3)) {
                    Log.d("FragmentManager", "cancelBackStackTransition for transition " + fragmentManager.transition);
                }
                FragmentTransaction fragmentTransaction = fragmentManager.transition;
                if (fragmentTransaction != null) {
                    // Reordering is switched off and transitions are reset before committing. A
                    // TaskDispatcher bound to the manager is queued on pendingTasks, a list
                    // created on first use.
                    fragmentTransaction.reordering = false;
                    fragmentTransaction.resetTransitions();
                    FragmentTransaction fragmentTransaction2 = fragmentManager.transition;
                    TaskDispatcher taskDispatcher = new TaskDispatcher(26, fragmentManager);
                    if (fragmentTransaction2.pendingTasks == null) {
                        fragmentTransaction2.pendingTasks = new ArrayList<>();
                    }
                    fragmentTransaction2.pendingTasks.add(taskDispatcher);
                    fragmentManager.transition.commit();
                    // executingActions is true only while pending actions run and the back stack
                    // is finished. transition is nulled afterwards, so a later cancel finds
                    // nothing to undo.
                    fragmentManager.executingActions = true;
                    fragmentManager.execPendingActions(true);
                    fragmentManager.finishBackStack();
                    fragmentManager.executingActions = false;
                    fragmentManager.transition = null;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void onBackStarted() {
    }
}
