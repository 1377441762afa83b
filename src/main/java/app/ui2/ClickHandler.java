/*
 * Click listener for EnvironmentCheckFragment whose type picks the action, both guarded by the
 * shared RegulationsState.inProgress flag. Type 0 leaves the screen by popping the back stack,
 * unless a check is running, in which case it shows a short toast. Any other type starts a
 * regulations check on RegulationsState's executor when none is running, then refreshes the
 * fragment's button.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import app.axml.RxHandler;
import app.axml.TaskRunnable;
import app.regulations.RegulationsState;
import app.regulations.RegulationsTask;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import androidx.fragment.app.FragmentManager;

import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.R;

public final class ClickHandler implements View.OnClickListener {
	public final int type;
	public final EnvironmentCheckFragment owner;

	public ClickHandler(EnvironmentCheckFragment environmentCheckFragment, int i2) {
		this.type = i2;
		this.owner = environmentCheckFragment;
	}

	@Override
	public final void onClick(View view) {
		EnvironmentCheckFragment environmentCheckFragment = this.owner;
		switch (this.type) {
			case 0: {
				Logger log = EnvironmentCheckFragment.logger;
				R4.i.f(environmentCheckFragment, "this$0");
				// While a check runs, leaving is refused and a short toast (length 0) is shown.
				if (RegulationsState.inProgress) {
					Toast.makeText(environmentCheckFragment.m(), environmentCheckFragment.r(R.string.wl_checking_profile_settings), 0).show();
				} else {
					FragmentManager fragmentManager = environmentCheckFragment.p();
					// With no check running, the top back-stack entry is popped, leaving this
					// screen.
					fragmentManager.popBackStack();
				}
				return;
			}
			default: {
				Logger log = EnvironmentCheckFragment.logger;
				R4.i.f(environmentCheckFragment, "this$0");
				boolean inProgress = RegulationsState.inProgress;
				// Nothing happens if a check is already running, and the button is not refreshed
				// either.
				if (!inProgress) {
					boolean minPrivilege = environmentCheckFragment.minPrivilege;
					if (!inProgress) {
						// Set before subscribing, so a second click arriving before the task
						// starts finds a run in progress and starts none.
						RegulationsState.inProgress = true;
						RegulationsState.LOG.trace("Regulations checks started");
						// The fragment's minPrivilege value is passed to the task at creation and
						// can't change during the run.
						RegulationsTask regulationsTask = new RegulationsTask(minPrivilege);
						Completable source = Completable.fromRunnable(regulationsTask);
						ExecutorService executor = RegulationsState.executor;
						Scheduler defaultScheduler = A4.f_2.a;
						// Wraps the executor as an Rx scheduler so the Runnable runs on that pool,
						// not the UI thread.
						t4.j_2 executorScheduler = new t4.j_2(executor);
						TaskRunnable taskRunnable = new TaskRunnable(1);
						// TaskRunnable(1) is called on completion and RxHandler(19) on error.
						RxHandler rxHandler = new RxHandler(19);
						// Subscribes the task on the regulations executor.
						try {
							source.subscribeOn(executorScheduler).subscribe(taskRunnable, rxHandler);
						} catch (NullPointerException e) {
							// NullPointerException passes through unchanged.
							throw e;
						} catch (Throwable e) {
							U5.c_2.D(e);
							w5.l.q(e);
							NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
							npe.initCause(e);
							// Every other Throwable is wrapped as the cause of a
							// NullPointerException, so the click handler throws only unchecked
							// exceptions.
							throw npe;
						}
					}
					// Runs right after subscribing, so the button shows the in-progress flag set
					// above.
					environmentCheckFragment.updateButton();
				}
				return;
			}
		}
	}
}
