/* Stand-in: forwards the obfuscated name D0.u_2 to androidx.transition.TransitionManager. */
package D0;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class u_2 {
    private u_2() {
    }

    public static void a(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
