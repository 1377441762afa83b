/*
 * ViewPager2 adapter that hosts the debug activity's tabs, one fragment per page. There are four
 * tabs, plus a fifth Knox tab when a license key is stored. Fragments live in fragments, keyed by
 * item id, which equals the position. holderItemIds records which container view each item is
 * bound to, and savedStates keeps the state of fragments removed while their id is still in range,
 * so that rebinding restores them. The mediator created on attach to the RecyclerView registers
 * the page, data and lifecycle observers. Fragment transactions run only while
 * fragmentManager.isStateSaved() is false; otherwise the work is deferred or marked with isDirty.
 */
package app.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;

import di.AppComponent;
import app.debug.knox.KnoxDebugTabFragment;
import app.availability.AvailabilityChecker;
import app.policy2.AppMgmtPermissions;
import app.policy2.PoliciesController;
import app.policy2.TaggedDelegate;
import app.root.ConfigFlags;
import app.settings.binding.SettingsBinding;
import app.startup.InitializationException;
import app.support.AndroidUtils;
import app.version.library.AppHolder;
import app.vpn.util.VpnEnumUtils;

import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;

import u0.e0_2;

public final class DebugFragmentStateAdapter extends u0.G_2 {
    /**
     * Non-null only between attach (e) and detach (h); attaching a second time without detaching
     * throws.
     */
    public J0.d_2 mediator;
    /**
     * Maps item id to fragment; an entry exists from the first bind of a position until
     * removeFragment drops it.
     */
    public final u.g_2 fragments;
    /**
     * Maps item id to Fragment.SavedState, filled when an added, in-range fragment is removed and
     * read when that position is bound again.
     */
    public final u.g_2 savedStates;
    /**
     * Maps item id to the Integer id of the container FrameLayout it is bound to; at most one item
     * per container, which findBoundItemId enforces.
     */
    public final u.g_2 holderItemIds;
    public final TaggedDelegate pendingTransactions;
    public boolean isInitialized;
    /**
     * Set when a removal had to be skipped because the fragment manager state was saved;
     * removeStaleFragments does nothing until it is true.
     */
    public boolean isDirty;
    public final FragmentManager fragmentManager;
    public final androidx.lifecycle.w_2 lifecycle;
    /**
     * Fixed at construction at 4 or 5; it bounds the valid item ids in isValidItemId.
     */
    public final int itemCount;

    public DebugFragmentStateAdapter(@NonNull final DebugActivity fragmentActivity) {
        super();
        this.fragments = new u.g_2();
        this.savedStates = new u.g_2();
        this.holderItemIds = new u.g_2();
        TaggedDelegate delegate = new TaggedDelegate(2);
        delegate.payload = new CopyOnWriteArrayList<>();
        this.pendingTransactions = delegate;
        this.isInitialized = false;
        this.isDirty = false;
        this.fragmentManager = fragmentActivity.t();
        this.lifecycle = new androidx.lifecycle.w_2(fragmentActivity.getLifecycle());
        // Stable ids are needed because fragments are looked up by item id; they can only be set
        // before any observer is registered.
        if (this.hasObservers()) {
            throw new IllegalStateException(
                    "Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        } else {
            this.setHasStableIds(true);
            AppComponent component = AppHolder.getSharedStore().component;
            component.prepare();
            Context myActivity = component.context();
            // An extra tab is shown only when a Knox license key is stored.
            boolean b = AndroidUtils.isAffectedSamsungDevice() && Boolean.TRUE.equals(ConfigFlags.suFlag);
            boolean l = false;
            if (b) {
                Logger logger = PoliciesController.log;
                if (AvailabilityChecker.isAvailable()) {
                    Logger logger2 = AppMgmtPermissions.LOG;
                    // The Knox license key is read only on an affected Samsung device with suFlag
                    // TRUE and the availability check passing; in any other case l stays false.
                    SharedPreferences sharedPreferences = (SharedPreferences) AndroidUtils.getInstance(myActivity).policyStore.payload;
                    String secretKey = sharedPreferences.getString("secretKnoxLicenseKey", null);
                    if (secretKey != null) {
                        l = true;
                    }
                }
            }
            if (!l) {
                // Without a key, the Knox tab at position 4 is never shown.
                this.itemCount = 4;
            } else {
                if (!l) {
                    throw new InitializationException(
                            4);
                }

                this.itemCount = 5;
            }

        }
    }

    /**
     * Makes view the only child of container. A container with more than one child throws, and a
     * view already in the container is left alone. Otherwise the container is cleared and the view
     * detached from its old parent first, because a view with a parent cannot be added again.
     */
    public static void attachView(@NonNull View view, @NonNull FrameLayout container) {
        if (container.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        } else if (view.getParent() != container) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }

            if (view.getParent() != null) {
                ViewGroup oldParent = (ViewGroup) view.getParent();
                oldParent.removeView(view);
            }

            container.addView(view);
        }
    }

    @Override
    public final int a() {
        return this.itemCount;
    }

    @Override
    public final long b(int position) {
        return (long) position;
    }

    @Override
    @CallSuper
    public final void e(@NonNull RecyclerView recyclerView) {
        if (this.mediator != null) {
            throw new IllegalArgumentException();
        } else {
            J0.d_2 enforcer = new J0.d_2(this);
            this.mediator = enforcer;
            ViewPager2 viewPager2 = enforcer.d = J0.d_2.a(recyclerView);
            J0.b pageCallback = enforcer.a = new J0.b(enforcer);
            viewPager2.registerOnPageChangeCallback(pageCallback);
            J0.c_2 dataObserver = enforcer.b = new J0.c_2(0, enforcer);
            this.registerAdapterDataObserver(dataObserver);
            x0.a_2 lifecycleObserver = enforcer.c = new x0.a_2(1, enforcer);
            this.lifecycle.a(lifecycleObserver);
        }
    }

    @Override
    public final void f(@NonNull e0_2 holder, int position) {
        J0.e_2 viewHolder = (J0.e_2) holder;
        long itemId = viewHolder.getItemId();
        FrameLayout container = (FrameLayout) viewHolder.a;
        int viewHolderId = container.getId();
        Long boundItemId = this.findBoundItemId(viewHolderId);
        if (boundItemId != null && boundItemId != itemId) {
            this.removeFragment(boundItemId);
            this.holderItemIds.h(boundItemId);
        }

        this.holderItemIds.g(itemId, viewHolderId);
        long itemId2 = (long) position;
        if (this.fragments.d(itemId2) < 0) {
            h0.y_2 newFragment;
            switch (position) {
                case 0:
                    newFragment = new FirstDebugTabFragment();
                    break;
                case 1:
                    newFragment = new SecondDebugTabFragment();
                    break;
                case 2:
                    newFragment = new ThirdDebugTabFragment();
                    break;
                case 3:
                    newFragment = new FourthDebugTabFragment();
                    break;
                // Position 4, which exists only when itemCount is 5.
                default:
                    newFragment = new KnoxDebugTabFragment();
            }

            // Null when this position was never removed with saved state, and the fragment then
            // starts fresh.
            Fragment.SavedState newInitialFragmentState = (Fragment.SavedState) this.savedStates.c(itemId2);
            if (newFragment.isAdded()) {
                throw new IllegalStateException("Fragment already added");
            }

            newFragment.setInitialSavedState(newInitialFragmentState);
            this.fragments.g(itemId2, newFragment);
        }

        if (container.isAttachedToWindow()) {
            this.placeFragment(viewHolder);
        }

        this.removeStaleFragments();
    }

    @NonNull
    @Override
    public final e0_2 g(@NonNull ViewGroup parent, int viewType) {
        int holderFlag = J0.e_2.u;
        View container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        container.setId(View.generateViewId());
        container.setSaveEnabled(false);
        return new J0.e_2(container);
    }

    @Override
    @CallSuper
    public final void h(@NonNull RecyclerView recyclerView) {
        J0.d_2 mediator = this.mediator;
        ViewPager2 viewPager2 = J0.d_2.a(recyclerView);
        viewPager2.unregisterOnPageChangeCallback(mediator.a);
        DebugFragmentStateAdapter adapter = mediator.f;
        adapter.unregisterAdapterDataObserver(mediator.b);
        adapter.lifecycle.f(mediator.c);
        mediator.d = null;
        this.mediator = null;
    }

    @Override
    public final boolean i(@NonNull e0_2 holder) {
        J0.e_2 viewHolder = (J0.e_2) holder;
        return true;
    }

    @Override
    public final void j(@NonNull e0_2 holder) {
        J0.e_2 viewHolder = (J0.e_2) holder;
        this.placeFragment(viewHolder);
        this.removeStaleFragments();
    }

    @Override
    public final void k(@NonNull e0_2 holder) {
        Long boundItemId = this.findBoundItemId(((FrameLayout) ((J0.e_2) holder).a).getId());
        if (boundItemId != null) {
            this.removeFragment(boundItemId);
            this.holderItemIds.h(boundItemId);
        }
    }

    /**
     * Example with itemCount 4: ids 0 to 3 are valid; 4 and any negative id are not.
     */
    public final boolean isValidItemId(long itemId) {
        return itemId >= 0L && itemId < (long) this.itemCount;
    }

    public final void removeStaleFragments() {
        // Skipped while fragmentManager.isStateSaved() holds; removeFragment sets isDirty in that same case,
        // so cleanup is retried on a later bind or attach.
        if (this.isDirty && !this.fragmentManager.isStateSaved()) {
            u.f_2 toRemove = new u.f_2(0);

            // Detect fragments that should be removed
            for (int ix = 0; ix < this.fragments.i(); ++ix) {
                long itemId = this.fragments.f(ix);
                if (!this.isValidItemId(itemId)) {
                    toRemove.add(itemId);
                    this.holderItemIds.h(itemId);
                }
            }

            // Outside the grace period, an in-range fragment with no bound container is also
            // removed if it has no view or its view is detached.
            if (!this.isInitialized) {
                this.isDirty = false;

                // Detect fragments that should not be removed (are still attached)
                for (int ix = 0; ix < this.fragments.i(); ++ix) {
                    long itemId = this.fragments.f(ix);
                    if (this.holderItemIds.d(itemId) < 0) {
                        h0.y_2 fragment = (h0.y_2) this.fragments.c(itemId);
                        if (fragment == null || fragment.getView() == null || fragment.getView().getParent() == null) {
                            toRemove.add(itemId);
                        }
                    }
                }
            }

            // Removal honours isStateSaved, so an item may be deferred again and set isDirty back
            // to true.
            u.a_2 iterator = new u.a_2(toRemove);

            while (iterator.hasNext()) {
                this.removeFragment((Long) iterator.next());
            }

        }
    }

    /**
     * isInitialized is the grace period after a restore, during which fragments without a container
     * are kept; the scheduled end of the period (DispatchRunnable) clears it and cleans up.
     */
    public final boolean getAllowSavingState() {
        return this.isInitialized;
    }

    public final void setAllowSavingState(boolean inGracePeriod) {
        this.isInitialized = inGracePeriod;
    }

    public final void refresh() {
        this.removeStaleFragments();
    }

    /**
     * Scans every binding and returns the item bound to this container id, or null if there is
     * none; two items on one container throws.
     */
    public final Long findBoundItemId(int viewHolderId) {
        Long boundItemId = null;

        for (int ix = 0; ix < this.holderItemIds.i(); ++ix) {
            if (((Integer) this.holderItemIds.j(ix)) == viewHolderId) {
                if (boundItemId != null) {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }

                boundItemId = this.holderItemIds.f(ix);
            }
        }

        return boundItemId;
    }

    public final void placeFragment(@NonNull final J0.e_2 holder) {
        // The fragment must already have been created in f, and a fragment that is not added must
        // not have a view; either case throws.
        long itemId = holder.getItemId();
        final h0.y_2 fragment = (h0.y_2) this.fragments.c(itemId);
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        } else {
            FrameLayout container = (FrameLayout) holder.a;
            View view = fragment.getView();
            if (!fragment.v() && view != null) {
                throw new IllegalStateException("Design assumption violated.");
            } else {
                // Added without a view: attach once its view is created. Added with a view
                // elsewhere or detached: move it in. Not added: add it now, or defer while
                // fragmentManager.isStateSaved() holds, not at all if it is destroyed.
                boolean added = fragment.v();
                if (added && view == null) {
                    SettingsBinding callback = new SettingsBinding(this, fragment, container);
                    this.fragmentManager.registerFragmentLifecycleCallbacks(callback, false);
                } else {
                    // An added fragment whose view already sits in this container needs nothing
                    // more.
                    if (fragment.v() && view.getParent() != null) {
                        if (view.getParent() != container) {
                            attachView(view, container);
                            return;
                        }
                    } else {
                        if (fragment.v()) {
                            attachView(view, container);
                            return;
                        }

                        if (this.fragmentManager.isStateSaved()) {
                            if (this.fragmentManager.isDestroyed()) {
                                return;
                            }

                            // With state saved, placement is retried from a lifecycle observer;
                            // once the manager is destroyed it is dropped.
                            this.lifecycle.a(new J0.a_2(this, holder));
                        } else {
                            SettingsBinding callback = new SettingsBinding(this, fragment, container);
                            this.fragmentManager.registerFragmentLifecycleCallbacks(callback, false);
                            // No transaction callbacks are expected to be registered here.
                            TaggedDelegate tempStorage = this.pendingTransactions;
                            ArrayList enqueuedRunnables = new ArrayList<>();
                            for (Iterator caltaLioActions = ((CopyOnWriteArrayList) tempStorage.payload).iterator(); caltaLioActions.hasNext(); ) {
                                throw VpnEnumUtils.newClassCastException(caltaLioActions);
                            }

                            try {
                                fragment.b0(false);
                                h0.a_2 fragmentTransaction = new h0.a_2(this.fragmentManager);
                                // The fragment is added with tag "f" plus the item id, for example
                                // "f2", and capped at the STARTED state; the lifecycle callback
                                // registered above attaches its view.
                                fragmentTransaction.i(0, fragment, "f" + holder.getItemId(), 1);
                                fragmentTransaction.m(fragment, androidx.lifecycle.n_2.STARTED);
                                fragmentTransaction.h();
                                this.mediator.b(false);
                            } finally {
                                TaggedDelegate.ensureEmpty(enqueuedRunnables);
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Detaches the view, then forgets, defers or removes the fragment depending on whether it is
     * added and whether fragmentManager.isStateSaved() holds.
     */
    public final void removeFragment(long itemId) {
        h0.y_2 fragment = (h0.y_2) this.fragments.c(itemId);
        if (fragment != null) {
            View view = fragment.getView();
            if (view != null) {
                ViewParent viewParent = view.getParent();
                if (viewParent != null) {
                    ((FrameLayout) viewParent).removeAllViews();
                }
            }

            // Saved state is kept only for ids still in range; a dropped page must not restore
            // stale state later.
            if (!this.isValidItemId(itemId)) {
                this.savedStates.h(itemId);
            }

            // A fragment that was never added has nothing to commit, so it is only forgotten.
            if (!fragment.v()) {
                this.fragments.h(itemId);
            } else if (this.fragmentManager.isStateSaved()) {
                this.isDirty = true;
            } else {
                // The state is saved before the removal transaction, so binding the same position
                // later restores it through savedStates.
                if (fragment.v() && this.isValidItemId(itemId)) {
                    TaggedDelegate tempStorage = this.pendingTransactions;
                    ArrayList enqueuedRunnables = new ArrayList<>();
                    for (Iterator caltaLioActions = ((CopyOnWriteArrayList) tempStorage.payload).iterator(); caltaLioActions.hasNext(); ) {
                        throw VpnEnumUtils.newClassCastException(caltaLioActions);
                    }

                    FragmentManager fm = this.fragmentManager;
                    // Throws when the fragment is not currently in the FragmentManager; null (no
                    // saved state) for a fragment that was never created.
                    Fragment.SavedState savedState = fm.saveFragmentInstanceState(fragment);
                    TaggedDelegate.ensureEmpty(enqueuedRunnables);
                    this.savedStates.g(itemId, savedState);
                }

                TaggedDelegate tempStorage = this.pendingTransactions;
                ArrayList enqueuedRunnables = new ArrayList<>();
                for (Iterator caltaLioActions = ((CopyOnWriteArrayList) tempStorage.payload).iterator(); caltaLioActions.hasNext(); ) {
                    throw VpnEnumUtils.newClassCastException(caltaLioActions);
                }

                try {
                    FragmentManager fm = this.fragmentManager;
                    h0.a_2 transaction = new h0.a_2(fm);
                    // Removes the fragment in a transaction, then drops it from fragments only
                    // after that transaction has been handed off.
                    transaction.k(fragment);
                    transaction.h();
                    this.fragments.h(itemId);
                } finally {
                    TaggedDelegate.ensureEmpty(enqueuedRunnables);
                }
            }
        }
    }
}
