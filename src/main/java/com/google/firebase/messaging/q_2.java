package com.google.firebase.messaging;

/**
 * Three roles in one class. As a view binding (EditableSettingFragment, PasswordFragment) its fields
 * a, b_2, c and d hold the views the fragment finds after inflating. The single instance from e()
 * is the notice snackbars' manager: a is its lock and c the key of the snackbar it shows.
 */
public final class q_2 {
    private static q_2 manager;

    public Object a;
    public Object b_2;
    public Object c;
    public Object d;

    public q_2() {
    }

    /** As emoji2's metadata repo (the emoji font load): a is the typeface, b_2 its metadata. */
    public q_2(Object typeface, Object metadata) {
        this.a = typeface;
        this.b_2 = metadata;
    }

    public static q_2 e() {
        synchronized (q_2.class) {
            if (manager == null) {
                q_2 created = new q_2();
                created.a = new Object();
                manager = created;
            }
            return manager;
        }
    }

    /**
     * True when key belongs to the snackbar this manager shows. Callers hold the lock a. Nothing in
     * the code hands the manager a snackbar to show yet, so c stays null and this answers false.
     */
    public final boolean h(Object key) {
        return key != null && this.c == key;
    }
}
