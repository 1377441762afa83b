/* Stand-in: firebase-messaging's EnhancedIntentService (not served) as the completion listener of its intent tasks sees it, under the obfuscated name g_2: a(intent) = finishTask. */
package com.google.firebase.messaging;

import android.content.Intent;

public interface g_2 {
    void a(Intent intent);
}
