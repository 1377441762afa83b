package bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_bottom_info (the status screen's warning panel), looked up by
 * BottomInfoFragment; kind is the layout's number in the merged binding (3).
 */
public final class LayoutBinding {
    public final LinearLayout root;
    public final ImageButton button;
    public final LinearLayout container;
    public final ConstraintLayout panel;
    public final TextView text;
    public final int kind;

    public LayoutBinding(LinearLayout root, ImageButton button, LinearLayout container, ConstraintLayout panel,
                         TextView text, int kind) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.panel = panel;
        this.text = text;
        this.kind = kind;
    }

    public final View getRoot() {
        return root;
    }
}
