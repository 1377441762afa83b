/*
 * Five int arrays of attribute ids, built from numeric literals and entries of the app's generated
 * R.attr class; attrIdsD holds a single R.attr entry.
 */
package res.attrs;

import ru.meldator.vipnetandroidclient.R;

public abstract class AttrIds {
    public static final int[] attrIdsA = {16842960, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState};
    public static final int[] attrIdsB = {16842755, 16843245, R.attr.argType, R.attr.nullable};
    public static final int[] attrIdsC = {16844014, R.attr.action, R.attr.mimeType, R.attr.uri};
    public static final int[] attrIdsD = {R.attr.startDestination};
    /**
     * The literal in the second slot also starts attrIdsA. The arrays are independent, so editing
     * one leaves the others unchanged.
     */
    public static final int[] attrIdsE = {16842753, 16842960, R.attr.route};
}
