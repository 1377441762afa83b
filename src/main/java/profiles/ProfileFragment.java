package profiles;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.security.ActionClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.ProfileInfo;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.profiles.ProfilesActivity;

/**
 * Actions sheet of one profile (the gear of its row): delete the profile; the bound profile's sheet
 * also unbinds it. The profile id travels in the arguments.
 */
public class ProfileFragment extends h0.q_2 {
    public static final Logger LOG = LoggerFactory.getLogger(ProfileFragment.class);
    public String profileId;

    public ProfileFragment() {
    }

    public ProfileFragment(String profileId) {
        Bundle args = new Bundle();
        args.putString("profileId", profileId);
        setArguments(args);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        profileId = requireArguments().getString("profileId");
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        TextView deleteItem = new TextView(requireContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        deleteItem.setPadding(padding, padding, padding, padding);
        deleteItem.setText(R.string.profile_delete);
        deleteItem.setOnClickListener(new ActionClickListener(this, 4, requireActivity()));
        LinearLayout items = new LinearLayout(requireContext());
        items.setOrientation(LinearLayout.VERTICAL);
        items.addView(deleteItem);
        ProfileInfo bound = CaltaLioClientApp.b().b().getProfiles().getCurrentProfile();
        if (bound != null && bound.getId().equals(profileId)) {
            TextView unbindItem = new TextView(requireContext());
            unbindItem.setPadding(padding, padding, padding, padding);
            unbindItem.setText(R.string.profile_unbind);
            unbindItem.setOnClickListener(item -> {
                ((ProfilesActivity) requireActivity()).profilesFragment.unbindProfile();
                dismiss();
            });
            items.addView(unbindItem);
        }
        dialog.setContentView(items);
        return dialog;
    }

    /** dismiss() */
    public final void d0() {
        dismiss();
    }
}
