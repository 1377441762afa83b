/*
 * Runs lock-screen actions when built with an AppLockFragment, or bottom-sheet actions when built
 * with a BottomActionSheet. onClick checks owner first to choose between the two. ViewUpdater
 * attaches the fragment form with codes 0 and 1.
 */
package app.lock2;

import util.key.AlertBuilder;

import app.ui.settings.DialogActionListener;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.reports.ManualReportActivity;
import ru.meldator.vipnetandroidclient.R;

/**
 * Click handler for the lock screen's buttons (with the fragment) and for the sheet items (with
 * the sheet as owner, where the item is chosen by actionType).
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Both constructors store the same code in action and actionType, so the two fields always
     * match. Only which of fragment and owner is non-null differs.
     */
    public final int action;
    public final AppLockFragment fragment;

    public final int actionType;
    public final BottomActionSheet owner;

    public ActionClickListener(AppLockFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
        this.actionType = action;
        this.owner = null;
    }

    public ActionClickListener(BottomActionSheet owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.action = actionType;
        this.fragment = null;
    }

    @Override
    public final void onClick(View view) {
        // A non-null owner marks the sheet form. Returning here keeps the fragment switch, which
        // would dereference the null fragment, from running.
        if (owner != null) {
            onSheetClick(view);
            return;
        }
        // Code 0 shows the biometric prompt, 1 opens the bottom sheet, 2 checks the typed text,
        // and any other value acts as a back press.
        switch (this.action) {
            case 0:
                this.fragment.showBiometricPrompt();
                return;
            case 1:
                AppLockFragment fragment1 = this.fragment;
                fragment1.getClass();
                BottomActionSheet bottomActionSheet = new BottomActionSheet();
                TextWatcherAdapter callback = new TextWatcherAdapter(fragment1);
                FragmentManager manager = fragment1.getParentFragmentManager();
                // The sheet's callback is a TextWatcherAdapter over this fragment, so each edit it
                // reports resets the biometric flag and revalidates input on this fragment's view
                // model.
                bottomActionSheet.callback = callback;
                bottomActionSheet.show(manager, null);
                return;
            case 2:
                this.fragment.viewModel4.checkPassword(
                        (((EditText) this.fragment.binding.input).getText()));
                return;
            default:
                this.fragment.requireActivity().onBackPressed();
        }
    }

    private void onSheetClick(View view) {
        // Sheet code 0 asks to confirm a lock reset. Any other code dismisses the sheet and opens
        // the manual report screen.
        switch (actionType) {
            case 0:
                Logger log = BottomActionSheet.LOG;

                AlertBuilder builder = new AlertBuilder(owner.requireActivity());
                builder.setTitle(R.string.app_lock_reset_title);
                builder.setMessage(R.string.app_lock_reset_message);
                // The positive button is the refusal and closes with no action. Only the negative
                // button, labelled as the reset, runs DialogActionListener with code 6 on the
                // sheet.
                builder.setPositiveButton(R.string.dialog_no, null);
                builder.setNegativeButton(R.string.dialog_yes_reset, new DialogActionListener(6, owner));
                builder.create().show();
                break;

            default:
                Logger log_ = BottomActionSheet.LOG;
                owner.dismiss();
                owner.startActivity(new Intent(owner.requireActivity(), ManualReportActivity.class));
                break;
        }
    }
}
