/*
 * Holds one profile row's views; each field stays null after construction until the adapter's
 * row-creation method finds and assigns it.
 */
package profiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import u0.e0_2;

public final class ProfileViewHolder extends e0_2 {
    public CardView card;
    public TextView detailsText;
    public ImageView icon;
    public TextView nameText;
    public AppCompatRadioButton radioButton;

    public ProfileViewHolder(View view) {
        super(view);
    }
}
