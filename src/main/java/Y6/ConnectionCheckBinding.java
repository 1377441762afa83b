package Y6;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.meldator.vipnetandroidclient.ui.main.status.connectioncheck.LinearProgressBar;

/**
 * The views of fragment_connection_check, looked up by ConnectionCheckFragment.
 */
public final class ConnectionCheckBinding {
    public final LinearLayout root;
    public final ImageButton connectButton;
    public final LinearProgressBar progressBar;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final ConstraintLayout detailsLayout;
    public final TextView pointNameText;
    public final AppCompatImageView keyIcon;
    public final ConstraintLayout keyLayout;
    public final TextView protocolText;
    public final TextView timeDiffText;

    public ConnectionCheckBinding(LinearLayout root, ImageButton connectButton, LinearProgressBar progressBar,
                                  ImageView statusIcon, TextView statusText, ConstraintLayout detailsLayout,
                                  TextView pointNameText, AppCompatImageView keyIcon, ConstraintLayout keyLayout,
                                  TextView protocolText, TextView timeDiffText) {
        this.root = root;
        this.connectButton = connectButton;
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.detailsLayout = detailsLayout;
        this.pointNameText = pointNameText;
        this.keyIcon = keyIcon;
        this.keyLayout = keyLayout;
        this.protocolText = protocolText;
        this.timeDiffText = timeDiffText;
    }

    public final View getRoot() {
        return root;
    }
}
