/* Stand-in: firebase-common's FirebaseCommonRegistrar (not served): a(text) = safeValue, the text with spaces and slashes as underscores. */
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
