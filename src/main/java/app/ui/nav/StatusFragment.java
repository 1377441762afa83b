/*
 * A fragment that inflates a frame layout as its view. On first creation it adds a StatusFragment2
 * into R.id.status_fragment under the tag status_fragment.
 */
package app.ui.nav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.status2.StatusFragment2;
import app.ui.deferred.TracedFragment;

import androidx.fragment.app.FragmentManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;

public final class StatusFragment extends TracedFragment {

    public static final Logger log = LoggerFactory.getLogger(StatusFragment.class);

    @Override
    public final void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
        // Adding only when there is no saved state keeps a recreated fragment from putting a
        // second StatusFragment2 next to the one it restores.
        if (savedInstanceState == null) {
            log.trace("Adding status fragment");

            FragmentManager manager = l();
            h0.a_2 transaction = new h0.a_2(manager);
            transaction.i(R.id.status_fragment, new StatusFragment2(), "status_fragment", 1);
            transaction.f();
        }
    }

    @Override
    public final View F(
        LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        R4.i.f(layoutInflater, "inflater");
        // attachToRoot is false, so viewGroup only supplies layout parameters and the view is not
        // added to it here.
        View inflate =
                layoutInflater.inflate(R.layout.frame_layout, viewGroup, false);
        if (inflate != null) {
            return (FrameLayout) inflate;
        }
        throw new NullPointerException("rootView");
    }
}
