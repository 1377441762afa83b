/*
 * Accessor: reads SwipeDismissBehavior's package-private swipe direction (material 1.4.0), which
 * the app's merged copy of the behavior's dismiss command (MultiRoleHolder) reads.
 */
package com.google.android.material.behavior;

public final class SwipeDismissAccess {
    private SwipeDismissAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
