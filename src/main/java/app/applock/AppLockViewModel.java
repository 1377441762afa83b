/*
 * Holds three event holders that the fragments and the hosting activity share through the
 * activity's view model store.
 */
package app.applock;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

public class AppLockViewModel extends ViewModel {
	public final C_2 actionEvent = new C_2();
	public final C_2 typeEvent = new C_2();
	public final C_2 finishEvent = new C_2();
}
