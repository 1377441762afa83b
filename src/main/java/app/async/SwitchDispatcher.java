/*
 * A single class serving many callback interfaces, where the constructor's type picks which branch
 * each method takes. One instance normally uses only the methods that match its type: accept()
 * reports Rx errors or traces network events, test() answers boolean checks, apply() and c() map
 * inputs to fixed results, d() builds components from a container, and h() applies window insets
 * to a DrawerLayout. A type not listed in a method's switch falls to that method's default branch,
 * so one type can mean different things in different methods.
 */
package app.async;

import androidx.core.view.WindowInsetsCompat;
import T.q_2;

import app.axml.SyncCommand;
import app.axml.NetworkMonitor;
import events.TaskStatusEvent;
import app.holders.LoggerHolder;
import app.logging.LoggerRegistry;
import app.network.NetworkCompat;
import app.components.ComponentContainer;
import app.components.QualifiedType;
import app.roc.download.NetworkSelector;
import app.ui.server.UrlLengthPredicate;
import app.ui2.PfErrorHandler;
import app.ui2.ProfileInfoFragment;
import app.vpn.ErrorReporter2;

import ru.meldator.vipnetandroidclient.broadcast.ScreenReceiver;
import ru.meldator.vipnetandroidclient.roc.v2.RocResult;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import h4.n_2;
import h4.o_2;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.apache.commons.io.output.NullOutputStream;

public final class SwitchDispatcher implements EventMapper, h4.f_2, L2.e_2, a6.a_2, q_2, o_2, S1.a_2, n_2 {
	/**
	 * Fixed at construction; every switch below reads it, and unlisted values take each method's
	 * default branch.
	 */
	public final int type;

	public SwitchDispatcher(int type) {
		this.type = type;
	}

	@Override
	public Object map(Object o) {
		// A non-TaskStatusEvent throws ClassCastException here, which AwaitableResult.onEventAsync
		// catches; otherwise the result is null for every type.
		TaskStatusEvent taskStatusEvent = (TaskStatusEvent) o;
		int defaultType = ErrorAwaitableResult.DEFAULT_TYPE;
		return null;
	}

	@Override
	public void accept(Object obj) {
		// Types 3, 4, 6, 17, 23 and 25 differ only in the message prefix passed to ErrorReporter2;
		// obj must be a Throwable for them.
		switch (this.type) {
			case 1: {
				kotlin.reflect.KProperty[] properties = ProfileInfoFragment.PROPERTIES;
				PfErrorHandler.INSTANCE.invoke(obj);
				return;
			}
			case 3:
				ErrorReporter2.logAndCheckDeadSystem("VMan: rx error", (Throwable) obj);
				return;
			case 4:
				ErrorReporter2.logAndCheckDeadSystem("VMan: rx error2", (Throwable) obj);
				return;
			case 6: {
				Throwable error = (Throwable) obj;
				Logger log = LoggerHolder.LOG;
				ErrorReporter2.logAndCheckDeadSystem("MRVM: rx error", error);
				return;
			}
			case 17:
				ErrorReporter2.logAndCheckDeadSystem("AP: rx error", (Throwable) obj);
				return;
			case 18:
				NetworkMonitor.LOG2.trace("network monitor event: {}", (Boolean) obj);
				return;
			case 21:
				// The subscription is stopped only when the event is true and the screen is on; a
				// false event or screen-off leaves it running.
				if (((Boolean) obj).booleanValue() && ScreenReceiver.screenOn) {
					NetworkMonitor.LOG2.trace("stopNetworkMonitor");
					g4.a_2.t(NetworkMonitor.networkSubscription);
					// Cleared after g4.a_2.t gets it, so a later event works on null instead of
					// the old subscription.
					NetworkMonitor.networkSubscription = null;
				}
				return;
			case 22:
				NetworkMonitor.LOG2.trace("network result event: {}", (Boolean) obj);
				return;
			case 23:
				ErrorReporter2.logAndCheckDeadSystem("NET: rx error 2", (Throwable) obj);
				return;
			case 24:
				NetworkMonitor.LOG2.trace("Network change INTENT: {}", (Intent) obj);
				return;
			case 25:
				ErrorReporter2.logAndCheckDeadSystem("NET: rx error 1", (Throwable) obj);
				return;
			case 26: {
				NetworkMonitor networkMonitor = (NetworkMonitor) obj;
				// Only API level 28 (Android 9) gets NetworkCompat.handle; all other levels ignore
				// the monitor.
				if (Build.VERSION.SDK_INT == 28) {
					NetworkCompat.handle(networkMonitor);
				}
				return;
			}
			default:
				// Reached by type 0 and any other type not listed above.
				SyncCommand.logError.invoke(obj);
				return;
		}
	}

	@Override
	public Object apply(Object obj) {
		// Type 15 turns an error into ERR_CRITICAL; every other type needs a List and returns
		// FALSE whatever it holds.
		switch (this.type) {
			case 15:
				ErrorReporter2.logAndCheckDeadSystem("RX error while obtaining dst:", (Throwable) obj);
				return RocResult.ERR_CRITICAL;
			default: {
				List list = (List) obj;
				Logger log = NetworkMonitor.LOG2;
				return Boolean.FALSE;
			}
		}
	}

	@Override
	public Object c(com.google.android.gms.tasks.Task input) {
		// The task argument is ignored: type 9 gives 403, all others -1.
		switch (this.type) {
			case 9:
				return 403;
			default:
				return -1;
		}
	}

	@Override
	public Object d(ComponentContainer container) {
		switch (this.type) {
			case 2:
				return FirebaseInstallationsRegistrar.a(container);
			default: {
				// Gathers all components registered under LibraryVersion to pair with the shared
				// AppHolder.
				Set set = container.c(QualifiedType.of(app.version.library.LibraryVersion.class));
				app.version.library.AppHolder registrar = app.version.library.AppHolder.instance;
				if (registrar == null) {
					synchronized (app.version.library.AppHolder.class) {
						registrar = app.version.library.AppHolder.instance;
						// Checked again while holding the class lock, so a thread that lost the
						// race reuses the stored instance instead of making another.
						if (registrar == null) {
							registrar = new app.version.library.AppHolder(0);
							app.version.library.AppHolder.instance = registrar;
						}
					}
				}
				return new app.version.library.LibraryVersionSet(set, registrar);
			}
		}
	}

	@Override
	public Object e(org.apache.commons.io.output.ThresholdingOutputStream component) {
		// Its argument is ignored; the same NullOutputStream instance is returned on every call.
		return NullOutputStream.INSTANCE;
	}

	@Override
	public WindowInsetsCompat h(View view, WindowInsetsCompat insets) {
		DrawerLayout layout = (DrawerLayout) view;
		WindowInsetsCompat impl = insets;
		// A top system inset of 24 gives true, and 0 gives false.
		boolean hasTopInset = impl.getSystemWindowInsets().top > 0;
		layout.setChildInsets(insets.toWindowInsets(), hasTopInset);
		// Drawing is skipped only when there is no top inset and no background, as nothing would
		// be painted.
		layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
		layout.requestLayout();
		// Returns the insets with system window insets consumed, so they go no further once the
		// layout has handled them.
		return impl.consumeSystemWindowInsets();
	}

	@Override
	public boolean test(Object obj) {
		// Types 8 and 27 pass the Boolean through, 14 and 16 delegate to predicate singletons, 19
		// checks a list's size, and any other type negates a Boolean.
		switch (this.type) {
			case 8: {
				Boolean value = (Boolean) obj;
				Logger log = LoggerRegistry.LOG;
				return value.booleanValue();
			}
			case 14: {
				NetworkSelector networkSelector = NetworkSelector.instance;
				R4.i.f(obj, "p0");
				return ((Boolean) networkSelector.invoke(obj)).booleanValue();
			}
			case 16: {
				UrlLengthPredicate urlLengthPredicate = UrlLengthPredicate.INSTANCE;
				R4.i.f(obj, "p0");
				return ((Boolean) urlLengthPredicate.invoke(obj)).booleanValue();
			}
			case 19:
				// True only for exactly 10 elements; a list of 9 or 11 gives false.
				return ((List) obj).size() == 10;
			case 27:
				return ((Boolean) obj).booleanValue();
			default:
				// The default inverts the input: false gives true.
				return !((Boolean) obj).booleanValue();
		}
	}
}
