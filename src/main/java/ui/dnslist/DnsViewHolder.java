/*
 * Row holder whose toggle and icon fields start null; the constructor only hands the view to e0_2.
 */
package ui.dnslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import u0.e0_2;

public final class DnsViewHolder extends e0_2 {
    public Switch toggle;
    public ImageView icon;

    public DnsViewHolder(View view) {
        super(view);
    }
}
