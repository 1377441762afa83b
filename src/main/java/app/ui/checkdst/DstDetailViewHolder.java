/*
 * Binds a row that shows check details. After the shared name, path and icon, it fills the node
 * name, creation date and licence expiry from CheckDstInfo and sets their visibility. The fields
 * form a chain, so each one appears only when the one before it is shown: an empty node name hides
 * everything, and a missing creation date also hides the expiry.
 */
package app.ui.checkdst;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.util.Date;

import ru.meldator.vipnetandroid.core.CheckDstInfo;
import ru.meldator.vipnetandroidclient.R;

public class DstDetailViewHolder extends DstViewHolder
{
    public final TextView nameView2; // имя узла
    public final TextView creationLabel; // подпись к дате создания
    public final TextView creationView; // дата создания
    public final TextView expiryView; // срок действия лицензии, может не прийти


    public DstDetailViewHolder(View view)
    {
        super(view);

        // Every layout this holder is built with (the success and details layouts) must define
        // these ids, because the bind code uses the views without null checks.
        nameView2 = view.findViewById(R.id.sub_text);
        creationView = view.findViewById(R.id.creation_time);
        creationLabel = view.findViewById(R.id.creation_label);
        expiryView = view.findViewById(R.id.expiry_time);
    }


    @Override
    public void bindInfo(@Nullable CheckDstInfo info)
    {
        bindCommon();
        if (info != null)
        {
            String nodeName = info.getNodeName();
            // getNodeName must not return null. An empty name hides the node name and both
            // dates.
            final boolean ng = nodeName.isEmpty();
            if (!ng) {
                nameView2.setText(info.getNodeName());
                nameView2.setVisibility(View.VISIBLE);
                Date creationTime = info.getCreationTime();
                if (creationTime != null) {
                    // Both dates are formatted in the default locale's MEDIUM style.
                    creationView.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(creationTime));
                    creationView.setVisibility(View.VISIBLE);
                    creationLabel.setVisibility(View.VISIBLE);
                    // The same variable now holds the expiry date, which is read only after a
                    // creation date has been found.
                    creationTime = info.getLicenseExpiryTime();
                    // The expiry view is hidden when no expiry date arrives.
                    if (creationTime != null) {
                        expiryView.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(creationTime));
                        expiryView.setVisibility(View.VISIBLE);
                    } else {
                        expiryView.setVisibility(View.GONE);
                    }
                } else {
                    creationView.setVisibility(View.GONE);
                    creationLabel.setVisibility(View.GONE);
                    expiryView.setVisibility(View.GONE);
                }
            } else {
                nameView2.setVisibility(View.GONE);
                creationView.setVisibility(View.GONE);
                creationLabel.setVisibility(View.GONE);
                expiryView.setVisibility(View.GONE);
            }
        }
    }
}
