/*
 * Shows only the shared name, path and icon for NEW and CHECKING rows; the CheckDstInfo argument
 * is ignored.
 */
package app.ui.checkdst;

import android.view.View;

import androidx.annotation.Nullable;

import ru.meldator.vipnetandroid.core.CheckDstInfo;

/**
 * Для простейших сценариев, где достаточно только имени.
 */
public final class SimpleDstViewHolder extends DstViewHolder
{
    public SimpleDstViewHolder(View view, int mode) {
        super(view);
        this.viewType = mode;
    }

    public final int viewType; // 0 — для CHECKING, 1 — для NEW

    @Override
    public final void bindInfo(@Nullable CheckDstInfo info)
    {
        // Both modes bind the same fields, so viewType does not change what the row shows.
        switch (viewType)
        {
            case 0: // CHECKING
                bindCommon();
                break;

            default: // NEW
                bindCommon();
                break;
        }
    }
}
