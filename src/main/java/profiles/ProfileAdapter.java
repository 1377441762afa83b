/*
 * Shows the view model's profile list as rows, each with the name, the update time plus id, a card
 * background chosen by the active flag and an icon chosen by profile version. The row count and
 * row filling both read the same list from viewModel.profiles, and the count is that list's size.
 * g inflates a row, caches four drawables on the adapter and finds the row's views into a
 * ProfileViewHolder. f then fills that holder and attaches two ProfileClickListener instances,
 * action 0 for the whole row and 1 for the radio button.
 */
package profiles;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import ru.meldator.vipnetandroid.core.ProfileInfo;
import ru.meldator.vipnetandroidclient.R;

import app.startup.InitializationException;
import app.version.library.AppHolder;
import util.future.ComponentNames;

import u0.G_2;
import u0.e0_2;

public final class ProfileAdapter extends G_2 {
    /**
     * Assigned in g each time a row is created and read in f, so they stay null until the first
     * row has been created.
     */
    public Drawable activeBackground;
    public Drawable defaultIcon;
    public Drawable inactiveBackground;
    public final AppHolder itemClickListener;
    public final ProfilesViewModel viewModel;
    public Drawable version5Icon;
    /**
     * Shared by all rows, and SimpleDateFormat is not thread-safe, so formatting must stay on the
     * thread that binds rows. The fixed US locale keeps the day.month.year hour:minute:second
     * digits the same on every device locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US);

    public ProfileAdapter(AppHolder itemClickListener, ProfilesViewModel viewModel) {
        R4.i.f(itemClickListener, "itemClickListener");
        R4.i.f(viewModel, "viewModel");
        this.itemClickListener = itemClickListener;
        this.viewModel = viewModel;
    }

    @Override
    public final int a() {
        List list = (List) this.viewModel.profiles.d();
        R4.i.c(list);
        return list.size();
    }

    @Override
    public final void f(e0_2 holder, int index) {
        ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
        List list = (List) this.viewModel.profiles.d();
        R4.i.c(list);
        ProfileInfo configuration = (ProfileInfo) list.get(index);
        // The row tap uses action 0 (select profile) and the radio button uses action 1 (open
        // settings). New listeners on each bind capture this row's profile, so a recycled view
        // never keeps the previous profile.
        holder.a.setOnClickListener(new ProfileClickListener(this, configuration, 0));
        profileViewHolder.radioButton.setOnClickListener(new ProfileClickListener(this, configuration, 1));
        profileViewHolder.nameText.setText(configuration.getName());
        // Details read as the formatted update time, a comma and a space, then the profile id.
        profileViewHolder.detailsText.setText(ComponentNames.concat(dateFormat.format(configuration.getUpdated()), ", ", configuration.getId()));
        boolean active = configuration.getActive();
        Drawable background;
        if (active) {
            background = this.activeBackground;
        } else {
            if (active) {
                throw new InitializationException(4);
            }
            background = this.inactiveBackground;
        }
        profileViewHolder.card.setBackground(background);
        // Profiles with version 5 get their own icon; every other version gets the default icon.
        profileViewHolder.icon.setImageDrawable(configuration.getVersion() == 5 ? this.version5Icon : this.defaultIcon);
    }

    @Override
    public final e0_2 g(ViewGroup parent, int viewType) {
        R4.i.f(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);
        // Loaded again on every row creation, so each new row replaces the drawables cached by the
        // previous one.
        this.activeBackground = parent.getContext().getDrawable(R.drawable.rounded_corner_background);
        this.inactiveBackground = parent.getContext().getDrawable(R.drawable.background_rounded_card);
        this.defaultIcon = parent.getContext().getDrawable(R.drawable.ic_profile_default);
        this.version5Icon = parent.getContext().getDrawable(R.drawable.ic_profile_v5);
        R4.i.c(inflate);
        ProfileViewHolder profileViewHolder = new ProfileViewHolder(inflate);
        View findViewById = inflate.findViewById(R.id.profile_card);
        R4.i.e(findViewById, "findViewById(...)");
        profileViewHolder.card = (CardView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.profile_name);
        R4.i.e(findViewById2, "findViewById(...)");
        profileViewHolder.nameText = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.profile_details);
        R4.i.e(findViewById3, "findViewById(...)");
        profileViewHolder.detailsText = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.profile_icon);
        R4.i.e(findViewById4, "findViewById(...)");
        profileViewHolder.icon = (ImageView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.profile_radio);
        R4.i.e(findViewById5, "findViewById(...)");
        profileViewHolder.radioButton = (AppCompatRadioButton) findViewById5;
        return profileViewHolder;
    }
}
