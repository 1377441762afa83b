package layouts;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the key install screen (layout install_keys). */
public final class InstallKeysBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView text;

    public InstallKeysBinding(ConstraintLayout root, ImageView image, TextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }
}
