package app.ui2;

import ru.meldator.vipnetandroidclient.R;

/** The text the profile screen shows for a privilege level of the keys. */
public enum PrivilegeLabel {
    UNDEFINED(R.string.privilege_undefined),
    MIN(R.string.privilege_min),
    MEDIUM(R.string.privilege_medium),
    MAXIMUM(R.string.privilege_maximum),
    SPECIAL(R.string.privilege_special);

    /** String resource of the label. */
    public final int label;

    PrivilegeLabel(int label) {
        this.label = label;
    }
}
