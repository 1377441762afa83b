/*
 * Holds a single static table of twelve attribute ids: three numeric literals followed by nine of
 * the app's R.attr entries for fast-scroll drawables and layout-manager settings.
 */
package app.theme;

import ru.meldator.vipnetandroidclient.R;

public abstract class ThemeAttrs {

    // Attribute resource ids of a styleable
    public static final int[] attrIds = new int[]{
            16842948,
            16842987,
            16842993,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
    };
}
