package listbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * View binding of a list screen with a toolbar: root, the list (update) and the toolbar (second).
 * The views are kept as Object and cast where they are used.
 */
public final class ListToolbarBinding {
    public final ConstraintLayout root;
    public final Object update;
    public final Object second;

    public ListToolbarBinding(ConstraintLayout root, View list, InsetsToolBar toolbar, int kind) {
        this.root = root;
        this.update = list;
        this.second = toolbar;
    }
}
