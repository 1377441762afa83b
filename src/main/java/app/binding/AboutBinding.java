package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * View binding of the About screen: the root, the content part's own binding, the logo, the
 * scrolling area and the toolbar. The views are kept as Object and cast where they are used.
 */
public final class AboutBinding {
    public final ConstraintLayout root;
    public final Object content;
    public final Object logoImage;
    public final Object scrollView;
    public final Object toolbar;

    public AboutBinding(ConstraintLayout root, Object content, ImageView logoImage, ScrollView scrollView, InsetsToolBar toolbar, int kind) {
        this.root = root;
        this.content = content;
        this.logoImage = logoImage;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
