package store;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the key download's interruption notice (fragment_interrupt): the root, the button
 * row, the exit button (root) and the stay button (contentView).
 */
public final class CacheStore {
    public final ConstraintLayout rootView;
    public final LinearLayout layout;
    public final Button root;
    public final Button contentView;

    public CacheStore(ConstraintLayout rootView, LinearLayout layout, Button root, Button contentView) {
        this.rootView = rootView;
        this.layout = layout;
        this.root = root;
        this.contentView = contentView;
    }
}
