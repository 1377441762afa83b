package infopanel;

import android.view.View;

/**
 * The warning panel's button while no warning is shown: a click does nothing.
 */
public final class HideClickListener implements View.OnClickListener {
    public final int kind;

    public HideClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
