package app.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppInitializer;

import java.text.DateFormat;
import java.util.Date;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.core.ProfileInformation;

/**
 * The licence term of the current profile (the profile screen's action_sub item): the node's name
 * and the date the licence of its keys ends, or that it is not limited. It shows what the key
 * files say and changes nothing.
 */
public final class SubscriptionInfoFragment extends h0.y_2 {

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setClickable(true);
        layout.setBackgroundColor(android.graphics.Color.WHITE);
        TextView name = new TextView(inflater.getContext());
        TextView term = new TextView(inflater.getContext());
        layout.addView(name);
        layout.addView(term);
        ProfileInformation info = AppInitializer.getProfileManager().profile;
        if (info != null) {
            name.setText(info.getPointName());
            Date expireAt = info.getLicenseExpireAt();
            if (expireAt == null) {
                term.setText(R.string.license_is_not_limited);
            } else {
                term.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(expireAt));
            }
        }
        return layout;
    }
}
