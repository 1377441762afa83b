package app.ui.nav;

import android.view.View;

/**
 * A click listener chosen by kind. Kind 1 does nothing: it replaces a listener that an earlier
 * state of the screen set, so the button stops acting.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
