/*
 * One-argument function for PlayStoreUpdateActivity's update results. Kind 0 handles a successful
 * completeUpdate task by logging and finishing. Any other kind takes the A2.a_2 info from an
 * update check, logs its priority, version code and install status, and picks the next step. An
 * installStatus of 11 starts completeUpdate, whose listeners finish the activity later. Otherwise,
 * availability 2 tries flow type 0 then type 1, availability 3 resumes with type 1, and anything
 * else finishes at once. Every path returns m.a.
 */
package app.upgrade;

import D4.m;

import Q4.l;

import R4.j_2;

import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.Task;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.upgrade.PlayStoreUpdateActivity;

public final class UpdateResultHandler extends j_2 implements l {
    public final int kind;
    public final PlayStoreUpdateActivity activity;

    public UpdateResultHandler(PlayStoreUpdateActivity playStoreUpdateActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = playStoreUpdateActivity;
    }

    @Override // Q4.l
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    Void result = (Void) obj;
                    PlayStoreUpdateActivity owner = this.activity;
                    owner.logger.info("Complete update task succeeded");
                    owner.finish();
                    return m.a;
                }
            default:
                {
                    A2.a_2 appUpdateInfo = (A2.a_2) obj;
                    R4.i.f(appUpdateInfo, "appUpdateInfo");
                    PlayStoreUpdateActivity playStoreUpdateActivity = this.activity;
                    int installStatus = appUpdateInfo.c;
                    playStoreUpdateActivity.logger.info("App update check successful: priority={}, versionCode={}, installStatus = {}", appUpdateInfo.d, appUpdateInfo.a, installStatus);
                    Logger logger = playStoreUpdateActivity.logger;
                    // Checked before availability, so an install status of 11 takes this branch
                    // whatever b holds.
                    if (installStatus == 11) {
                        logger.info("Starting complete update task...");
                        A2.d_2 appUpdateManager = playStoreUpdateActivity.appUpdateManager;
                        if (appUpdateManager == null) {
                            // If appUpdateManager was never set, R4.i.l gets its name, and should
                            // that return, throw null raises NullPointerException before any task
                            // exists.
                            R4.i.l("appUpdateManager");
                            throw null;
                        }
                        // The activity is not finished here; the kind 0 handler or
                        // UpdateFailureListener kind 1 does that when the task ends.
                        Task task = appUpdateManager.a();
                        R4.i.e(task, "completeUpdate(...)");
                        // Success goes to a new handler of kind 0 and failure to
                        // UpdateFailureListener kind 1, both on executor TaskExecutors.MAIN_THREAD.
                        UpdateResultHandler updateResultHandler = new UpdateResultHandler(playStoreUpdateActivity, 0);
                        i7.j_2 successListener = new i7.j_2(3, updateResultHandler);
                        Executor executor = TaskExecutors.MAIN_THREAD;
                        task.addOnSuccessListener(executor, successListener);
                        task.addOnFailureListener(executor, new UpdateFailureListener(playStoreUpdateActivity, 1));
                    } else {
                        int availability = appUpdateInfo.b;
                        if (availability == 2) {
                            // Type 0, logged as flexible, is preferred when allowed. For example,
                            // if option 0 gives null and option 1 is non-null, the type 1 flow
                            // starts and is logged as immediate.
                            if (appUpdateInfo.a(A2.m.a(0)) != null) {
                                logger.info("Request flexible update");
                                PlayStoreUpdateActivity.startUpdateFlow(playStoreUpdateActivity, appUpdateInfo, 0);
                            } else if (appUpdateInfo.a(A2.m.a(1)) != null) {
                                logger.info("Request immediate update");
                                PlayStoreUpdateActivity.startUpdateFlow(playStoreUpdateActivity, appUpdateInfo, 1);
                            } else {
                                // No allowed flow type, so it finishes without starting one.
                                playStoreUpdateActivity.finish();
                            }
                        } else if (availability == 3) {
                            logger.info("Request immediate update continuation");
                            // Availability 3 always uses type 1, with no allowance check.
                            PlayStoreUpdateActivity.startUpdateFlow(playStoreUpdateActivity, appUpdateInfo, 1);
                        } else {
                            // Any other availability, such as 1, finishes the activity.
                            playStoreUpdateActivity.finish();
                        }
                    }
                    return m.a;
                }
        }
    }
}
