/*
 * Bridges toolbar menu clicks to an Observer. The same object is both the toolbar's menu listener
 * and the observer's Disposable, and a() detaches it by clearing the toolbar's listener.
 */
package app.rx.bind;

import R4.i;

import android.view.MenuItem;

import androidx.appcompat.widget.v1_2;

import io.reactivex.Observer;

import d4.a_2;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/** Forwards toolbar menu item clicks to an observer until disposed. */
public final class ToolbarMenuItemListener extends a_2 implements v1_2 {

    public final Observer observer;
    public final InsetsToolBar toolBar;

    public ToolbarMenuItemListener(InsetsToolBar toolBar, Observer observer) {
        i.g(observer, "observer");
        this.toolBar = toolBar;
        this.observer = observer;
    }

    @Override
    public final void a() {
        // This sets the toolbar's listener to null whatever is installed at the time, including a
        // listener set after this one.
        this.toolBar.setOnMenuItemClickListener(null);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        i.g(item, "item");
        // A click is not forwarded once b_2 reads true. Returning true in either case marks the
        // click as handled.
        if (!this.b_2.get()) {
            this.observer.onNext(item);
        }
        return true;
    }
}
