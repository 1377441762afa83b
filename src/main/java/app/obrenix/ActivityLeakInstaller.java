/*
 * Function that takes an Activity, registers callback (an a_2 built over this installer) with that
 * activity's fragment manager, and returns m.a. The true flag makes the registration cover nested
 * child fragments as well.
 */
package app.obrenix;

import D4.m;

import Q4.l;

import R4.i;

import android.app.Activity;

import i5.h_2;

import app.obrenix.a_2;

public final class ActivityLeakInstaller implements l {
    public final h_2 reachabilityWatcher;
    public final a_2 callback;

    public ActivityLeakInstaller(h_2 reachabilityWatcher) {
        i.g(reachabilityWatcher, "reachabilityWatcher");
        this.reachabilityWatcher = reachabilityWatcher;
        callback = new a_2(this);
    }

    @Override // Q4.l
    public final Object invoke(Object obj) {
        // A non-Activity argument throws ClassCastException here.
        Activity activity = (Activity) obj;
        i.g(activity, "activity");
        activity.getFragmentManager().registerFragmentLifecycleCallbacks(callback, true);
        return m.a;
    }
}
