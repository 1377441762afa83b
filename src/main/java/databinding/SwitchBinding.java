package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Switch;

import ru.meldator.vipnetandroidclient.R;

/**
 * View holder of a debug switch row (layout debug_switch): the root is the Switch itself. The
 * debug pages read it as switchView or toggle.
 */
public final class SwitchBinding {
    public final Switch root;
    public final Switch switchView;
    public final Switch toggle;

    public SwitchBinding(Switch root) {
        this.root = root;
        this.switchView = root;
        this.toggle = root;
    }

    public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Switch root = (Switch) inflater.inflate(R.layout.debug_switch, parent, false);
        return new SwitchBinding(root);
    }
}
