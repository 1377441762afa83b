/* Stand-in: the obfuscated Firebase Messaging token fetcher m (firebase-messaging, not served):
 * a() fetches the token; no Firebase service is to be had, so it fails as FCM does without one. */
package com.google.firebase.messaging;

import java.io.IOException;

public class m {
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
