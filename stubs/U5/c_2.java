/*
 * Stand-in for the obfuscated merge target U5.c_2: NavHostFragment.findNavController (i, whose
 * result is handed back as {@link Nav} with the two NavController calls the app makes:
 * l = popBackStack, j = navigate) and RxJava's Exceptions.throwIfFatal (D).
 */
package U5;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import io.reactivex.exceptions.Exceptions;

public final class c_2 {
    private c_2() {
    }

    public static Nav i(Fragment fragment) {
        return new Nav(NavHostFragment.findNavController(fragment));
    }

    public static void D(Throwable t) {
        Exceptions.throwIfFatal(t);
    }

    /** The NavController of a fragment, under the member names the app calls. */
    public static final class Nav {
        public final NavController controller;

        Nav(NavController controller) {
            this.controller = controller;
        }

        public boolean l() {
            return controller.popBackStack();
        }

        public void j(int resId) {
            controller.navigate(resId);
        }
    }
}
