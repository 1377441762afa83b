/*
 * Applies ping screen updates to the fragment's views, with the kind fixed at construction. Kind 0
 * shows new log text and then queues a TaskDispatcher on the scroll view. Any other kind swaps the
 * toggle button between the pause and play icons. Both paths read the fragment binding again and
 * end the call if it is null.
 */
package app.coordinators;

import android.widget.ScrollView;
import android.widget.TextView;

import app.database.PublicKeyInfoDao;

import eldatra.TaskDispatcher;

import Q4.l;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.meldator.vipnetandroidclient.R;

public final class PingLogUpdater extends R4.j_2 implements l {

    public final ScrollingFragment fragment;
    public final int kind;

    public PingLogUpdater(ScrollingFragment fragment, int id) {
        super(1);
        this.kind = id;
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(Object obj) {

        switch (kind) {

            case 0:
                String logText = (String) obj;
                R4.i.f(logText, "text");

                ScrollingFragment fragment = this.fragment;

                PublicKeyInfoDao binding = fragment.binding;
                if (binding == null) {
                    R4.i.l("binding");
                    throw null;
                }

                // third, fourth and first are cast to TextView, ScrollView and
                // FloatingActionButton. A different view type in any of them fails the cast.
                TextView tv = (TextView) binding.third;
                // The text is set before the post, so the queued task runs after this update has
                // reached the TextView.
                tv.setText(logText);

                PublicKeyInfoDao binding2 = fragment.binding;
                if (binding2 == null) {
                    R4.i.l("binding");
                    throw null;
                }

                ScrollView sv = (ScrollView) binding2.fourth;

                TaskDispatcher pingRunnable = new TaskDispatcher(9, fragment);
                // post queues the task on the UI thread, so it runs after this call returns and
                // after pending layout work.
                sv.post(pingRunnable);
                return D4.m.a;

            default:
                boolean isRunning = (Boolean) obj;

                PublicKeyInfoDao toggleBinding = this.fragment.binding;
                if (toggleBinding == null) {
                    R4.i.l("binding");
                    throw null;
                }

                FloatingActionButton ivPingToggle = (FloatingActionButton) toggleBinding.first;

                // true, meaning ping is running, shows the pause icon; false shows the play icon.
                int iconRes = isRunning ? R.drawable.ic_pause_blue : R.drawable.ic_play_blue;
                ivPingToggle.setImageResource(iconRes);
                return D4.m.a;

        }

    }
}
