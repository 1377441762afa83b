package ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/** The views of the key download screen (fragment_roc_download). */
public final class DownloadKeysBinding {
    public final ConstraintLayout root;
    public final TextView message;
    public final ConstraintLayout statusView;
    public final Button action;
    public final ImageView icon;
    public final InsetsToolBar toolbar;

    public DownloadKeysBinding(ConstraintLayout root, TextView message, ConstraintLayout statusView, Button action, ImageView icon, InsetsToolBar toolbar) {
        this.root = root;
        this.message = message;
        this.statusView = statusView;
        this.action = action;
        this.icon = icon;
        this.toolbar = toolbar;
    }
}
