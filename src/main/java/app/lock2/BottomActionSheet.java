/*
 * Bottom sheet with two tappable rows, whose clicks go to ActionClickListener kinds 0 and 1.
 * onCreateView resolves both rows and builds the binding. onStart forces the sheet fully open, and
 * closes it at once when no callback was supplied, so callback must be set before the sheet
 * starts.
 */
package app.lock2;

import app.version.library.AppHolder;

import bottomsheet.BaseBottomSheetFragment;

import app.policy.PolicyHelper;

import app.di.ReportHolder;

import app.vpn.VpnStatusStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public class BottomActionSheet extends BaseBottomSheetFragment {
    public static final Logger LOG = LoggerFactory.getLogger(BottomActionSheet.class);

    public final VpnStatusStore reportService = AppHolder.getSharedStore().components.vpnStatusStore();
    /**
     * A fragment recreated by the system starts with this field null, which makes onStart dismiss
     * it.
     */
    public TextWatcherAdapter callback;

    public ReportHolder binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_action_sheet, container, false);
        // Holds the view looked up next, so the exception below names the one that was missing.
        int id = R.id.sheet_layout;

        LinearLayout layout = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.sheet_layout);
        if (layout != null) {
            id = R.id.manual_report_item;
            LinearLayout log = (LinearLayout) PolicyHelper.findViewByIdRecursive(view, R.id.manual_report_item);
            if (log != null) {
                binding = new ReportHolder((LinearLayout) view, layout, log);

                layout.setOnClickListener(new ActionClickListener(this, 0));
                ((LinearLayout) binding.second).setOnClickListener(new ActionClickListener(this, 1));
                return (LinearLayout) binding.first;
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onStart() {
        super.onStart();
        // State 3 is STATE_EXPANDED. from throws unless the parent's layout params carry a
        // BottomSheetBehavior.
        BottomSheetBehavior.from((View) ((LinearLayout) binding.first).getParent()).setState(3);
        if (callback == null) {
            dismiss();
        }
    }
}
