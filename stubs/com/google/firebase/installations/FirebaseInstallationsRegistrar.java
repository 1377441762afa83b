/*
 * Stand-in: Firebase installations' registrar (com.google.firebase:firebase-installations, not
 * served: plain stand-in): a(container) is the factory of its FirebaseInstallations component. There
 * is no Firebase here, so it refuses.
 */
package com.google.firebase.installations;

import app.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase installations is not available");
    }
}
