/*
 * Shows NoticeManager's live notice list in a RecyclerView. Each row gets the notice title, an
 * icon picked from the notice type's ordinal and, when the type has an action, a labelled button.
 * Every call reads the list from NoticeManager.getLiveData() again, so the count and each row
 * reflect its current value. onCreateViewHolder also captures the context and loads the three
 * icons that later bindings use.
 */
package app.notice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.ActionClickListener2;
import app.startup.InitializationException;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ru.meldator.vipnetandroidclient.R;

public final class NoticeAdapter extends RecyclerView.Adapter {
    /**
     * Set in onCreateViewHolder. Until then it is null, and an action button would get null text.
     */
    public Context context;

    /**
     * These three icons are reloaded every time a holder is created, and the last loaded ones are
     * shared by every bound row.
     */
    public Drawable defaultIcon;

    public Drawable warningIcon;

    public Drawable errorIcon;

    @Override
    public int getItemCount() {
        // A null live-data value counts as an empty list, so the count is 0 rather than a crash.
        ArrayList value = (ArrayList) NoticeManager.getLiveData().getValue();
        if (value == null) {
            value = new ArrayList();
        }

        return value.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NoticeViewHolder holder2 = (NoticeViewHolder) holder;
        ArrayList value = (ArrayList) NoticeManager.getLiveData().getValue();
        if (value == null) {
            value = new ArrayList();
        }

        // The position indexes the list as it stands now. If the list shrank after getItemCount,
        // this get throws.
        Object obj = value.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        Notice notice = (Notice) obj;
        holder2.messageView.setText(notice.title);
        if (notice.type.hasAction) {
            // 0 is View.VISIBLE. The button text comes from the type's actionText resource.
            holder2.actionButton.setVisibility(0);

            Context context = this.context;

            holder2.actionButton.setText(context != null ? context.getString(notice.type.actionText) : null);
            // Each bind sets a new listener, so a recycled row never keeps the previous notice's
            // listener.
            holder2.actionButton.setOnClickListener(new ActionClickListener2(18, notice));
        } else {
            // 8 is View.GONE, so a row without an action leaves no blank space for the button.
            holder2.actionButton.setVisibility(8);
        }

        Drawable icon;
        // Ordinals 0 and 1 get the warning icon, 3 and 8 get the error icon, and 2 and 4 to 7 get
        // the default icon. For example, ordinal 3 gives errorIcon. Any ordinal above 8 throws.
        switch (notice.type.ordinal()) {
            case 0:
            case 1: {
                icon = this.warningIcon;
                break;
            }
            case 2:
            case 4:
            case 5:
            case 6:
            case 7: {
                icon = this.defaultIcon;
                break;
            }
            case 3:
            case 8: {
                icon = this.errorIcon;
                break;
            }
            default: {
                throw new InitializationException(4);
            }
        }
        holder2.iconView.setImageDrawable(icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        // Kept for onBindViewHolder, which uses it to look up action label strings.
        context = viewGroup.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.item_notice, viewGroup, false);

        this.errorIcon = viewGroup.getContext().getDrawable(R.drawable.ic_alert_circle_grey600_24dp);
        this.defaultIcon = viewGroup.getContext().getDrawable(R.drawable.ic_progress_upload_grey600_24dp);
        this.warningIcon = viewGroup.getContext().getDrawable(R.drawable.ic_alert_grey600_24dp);

        Intrinsics.checkNotNull(view);
        NoticeViewHolder holder = new NoticeViewHolder(view);
        View findViewById = view.findViewById(R.id.notice);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");

        CardView noticeView = (CardView) findViewById;
        View findViewById2 = view.findViewById(R.id.notice_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        holder.messageView = (TextView) findViewById2;

        View findViewById3 = view.findViewById(R.id.notice_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        holder.iconView = (ImageView) findViewById3;

        View findViewById4 = view.findViewById(R.id.notice_action);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        holder.actionButton = (Button) findViewById4;

        return holder;
    }
}
