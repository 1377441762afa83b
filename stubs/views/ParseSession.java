// Stand-in: forwards the obfuscated views.ParseSession.requestInsets to
// androidx.core.view.ViewCompat.requestApplyInsets (core).
package views;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ParseSession {
    private ParseSession() {
    }

    public static void requestInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
