package T0;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.meldator.vipnetandroidclient.R;

/**
 * View binding of the transparent progress dialog that follows an update (AdminPasswordDialog):
 * c = the root LinearLayout, d = the spinner, e = the message line (layout dialog_loading_profile).
 */
public final class c_2 {
    public final Object c;
    public final Object d;
    public final Object e;

    public c_2(LinearLayout root, ProgressBar progress, TextView message) {
        this.c = root;
        this.d = progress;
        this.e = message;
    }

    public static c_2 D(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_loading_profile, parent, false);
        return new c_2(root,
                (ProgressBar) root.findViewById(R.id.loading_profile_progress),
                (TextView) root.findViewById(R.id.loading_profile_message));
    }
}
