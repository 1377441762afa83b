package views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import ru.meldator.vipnetandroidclient.R;

/**
 * Marks a debug setting's row while the core holds an override for it (its own value instead of
 * the configured one); a long click on the row resets it.
 */
public final class SettingOverrideHelper {
    private SettingOverrideHelper() {
    }

    public static void applyOverride(Context context, View view, boolean overridden) {
        view.setBackgroundColor(overridden ? context.getColor(R.color.info_panel_background) : Color.TRANSPARENT);
    }
}
