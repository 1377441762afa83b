// Stand-in: androidx.fragment's FragmentStore lookup by the fragment's "who", see FragmentManager here.
package fragment;

import java.util.HashMap;

public final class FragmentStore {
    public final HashMap<String, BaseRegistrationFragment> active = new HashMap<>();

    public BaseRegistrationFragment findFragmentByWho(String who) {
        return active.get(who);
    }
}
