/*
 * A Snackbar callback whose behavior depends on the kind number it was built with. Only attaching
 * does anything, and only for kind 2.
 */
package app.notice;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import app.ui.ViewPreDrawListener;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;

public final class NoticeCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final int kind;

    public NoticeCallback(int kind) {
        this.kind = kind;
    }

    public void onAttached(Snackbar snackbar) {
        // Kind 1, which NoticeManager.dismiss attaches, and every other kind except 2 do nothing
        // on attach.
        switch (kind) {
            case 2: {
                Logger locallogger = NoticeManager.logger;
                View view = snackbar.getView();
                Intrinsics.checkNotNullExpressionValue(view, "getView(...)");
                // The view is passed to the listener so the listener can act on this snackbar's
                // view before it draws.
                view.getViewTreeObserver().addOnPreDrawListener(new ViewPreDrawListener(1, view));
                break;
            }
        }
    }

    public final void onShown(Snackbar snackbar) {
    }

    public final void onDismissed(Snackbar snackbar) {
    }
}
