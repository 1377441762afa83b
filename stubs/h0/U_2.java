/*
 * Stand-in: the obfuscated name h0.U_2 for androidx.fragment.app.FragmentManagerViewModel
 * (fragment; internal), with the member the app's inlined fragment-store code calls:
 * h = removeRetainedFragment.
 */
package h0;

import java.util.HashSet;

public class U_2 {
    private final HashSet<y_2> retainedFragments = new HashSet<>();

    public void h(y_2 fragment) {
        retainedFragments.remove(fragment);
    }
}
