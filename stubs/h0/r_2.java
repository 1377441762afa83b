// Stand-in: obfuscated name of the launcher that androidx.fragment.app.Fragment's
// registerForActivityResult returns (fragment 1.3.6), also handed out by k.i.q (the activity's
// registerForActivityResult): forwards to the real ActivityResultLauncher.
package h0;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

public final class r_2<I> extends ActivityResultLauncher<I> {
    private final ActivityResultLauncher<I> launcher;

    public r_2(ActivityResultLauncher<I> launcher) {
        this.launcher = launcher;
    }

    /** launch(input) */
    public final void a(I input) {
        launcher.launch(input);
    }

    @Override
    public void launch(I input, ActivityOptionsCompat options) {
        launcher.launch(input, options);
    }

    @Override
    public void unregister() {
        launcher.unregister();
    }

    @Override
    public androidx.activity.result.contract.ActivityResultContract<I, ?> getContract() {
        return launcher.getContract();
    }
}
