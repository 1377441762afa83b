/*
 * Shared Rx error callback: it casts its argument to Throwable, reports it under the prefix "PF:
 * rx error" and returns D4.m.a. SwitchDispatcher type 1 sends its errors here.
 */
package app.ui2;

import app.vpn.ErrorReporter2;

public final class PfErrorHandler extends R4.j_2 implements Q4.l {
	public static final PfErrorHandler INSTANCE = new PfErrorHandler(1);

	public PfErrorHandler(int i) {
		super(i);
	}

	@Override
	public final Object invoke(Object obj) {
		Throwable error = (Throwable) obj;
		ErrorReporter2.logAndCheckDeadSystem("PF: rx error", error);
		return D4.m.a;
	}
}
