/*
 * A single function object whose behaviour is picked by kind. Kind 0 converts a DeviceInfo with
 * ProfileClient.toProfileInfo. Kind 1 builds a T.j_2 from the owner as a FragmentNavigator and a
 * NavBackStackEntry. Any other kind cancels the owner as a Future.
 */
package caltalio.service;

import D4.m;

import Q4.l;

import R4.j_2;

import app.proto.DeviceInfo;

public final class ProfileMapper extends j_2 implements l {
    public final int kind;

    public final Object owner;

    public ProfileMapper(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Q4.l
    public final Object invoke(Object r) {
        // The argument and owner must have the types the kind expects, otherwise the casts throw
        // ClassCastException.
        switch (kind) {
            case 0: {
                DeviceInfo p0 = (DeviceInfo) r;

                return ProfileClient.toProfileInfo(p0);
            }

            case 1: {
                androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) r;

                return new T.j_2((androidx.navigation.fragment.FragmentNavigator) owner, 2, entry);
            }

            default: {
                Throwable p0 = (Throwable) r;
                java.util.concurrent.Future _this = (java.util.concurrent.Future) owner;

                // cancel(false) does not interrupt a running task, and the Throwable argument is
                // not read.
                _this.cancel(false);
                return m.a;
            }
        }
    }
}
