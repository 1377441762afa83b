package databinding;

import android.view.View;

/**
 * View holder of the DNS list screen: root, list, the content frame (frameLayout1, made
 * clickable so touches stop there), toolbar and the toolbar's frame (frameLayout, which takes
 * the window insets).
 */
public final class DnsListBinding {
    public final View root;
    public final Object recyclerView;
    public final Object frameLayout1;
    public final Object toolbar;
    public final Object frameLayout;

    public DnsListBinding(View root, Object recyclerView, Object contentFrame, Object toolbar, Object toolbarFrame) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.frameLayout1 = contentFrame;
        this.toolbar = toolbar;
        this.frameLayout = toolbarFrame;
    }
}
