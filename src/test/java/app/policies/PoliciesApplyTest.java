package app.policies;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.main.MainScreenTest;

/**
 * The policies tab's apply button (set up as in PoliciesTabTest): the chooser answers with a file
 * that is no policies configuration; the dialog's spinner gives way to the refusal, then the
 * dialog goes.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PoliciesApplyTest {

    @Test
    public void applyButtonSaysWhyAFileIsRefused() throws Exception {
        FragmentActivity activity = PoliciesTabTest.policiesTab();
        assertEquals(activity.getString(R.string.choose_policy_file), PoliciesTabTest.choose(activity,
                R.id.policies_apply_changes, PoliciesTabTest.file("policies.yml", "not: [a configuration")));
        TextView[] line = new TextView[1];
        MainScreenTest.waitFor(() -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("apply_changes_dialog_fragment");
            line[0] = dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.loading_profile_message);
            return line[0] != null && line[0].getText().length() > 0;
        });
        assertEquals("Cannot parse the policies configuration", line[0].getText().toString());
        MainScreenTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("apply_changes_dialog_fragment") == null);
    }
}
