package databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.meldator.vipnetandroidclient.R;

/** View holder of the loading dialog (layout dialog_loading_profile): a spinner and a message. */
public final class DialogLoadingProfileBinding {
    public final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView messageText;

    public DialogLoadingProfileBinding(LinearLayout rootLayout, ProgressBar progressBar, TextView messageText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    public static DialogLoadingProfileBinding inflate(Context context, ViewGroup parent) {
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_loading_profile, parent, false);
        return new DialogLoadingProfileBinding(root,
                (ProgressBar) root.findViewById(R.id.loading_profile_progress),
                (TextView) root.findViewById(R.id.loading_profile_message));
    }
}
