/*
 * Handles two activity results for the password screen, selected by classId. Case 0 handles a
 * result that either restarts the flow or closes the activity. Any other classId handles the key
 * installation result and maps its code to navigation, an error state or a follow-up screen. Each
 * branch reaches the fragment through the captured reference and its view model.
 */
package app.roc.passwordflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultCallback;
import app.roc.auth.LoginPage;
import app.launch.ParcelableExtras;
import app.support.AndroidUtils;
import text.DeviceUtils;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.main.MainActivity;
import ru.meldator.vipnetandroidclient.ui.roc.v2.password.PasswordFragment;

public final class PasswordResultCallback implements ActivityResultCallback {
    public final int classId;
    public final PasswordFragment fragment;

    public PasswordResultCallback(PasswordFragment passwordFragment, int i) {
        this.classId = i;
        this.fragment = passwordFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.classId) {
            case 0:
                PasswordFragment passwordFragment = this.fragment;
                h.a_2 activityResult = (h.a_2) obj;
                Intrinsics.checkNotNullParameter(passwordFragment, "this$0");
                Intrinsics.checkNotNullParameter(activityResult, "it");
                // On -1 (Activity.RESULT_OK) the current destination is popped and
                // mainWelcomeFragment opened. The view model is reset and moved to PAGE_DOWNLOAD.
                if (activityResult.b == -1) {
                    DeviceUtils.getNavController(passwordFragment).popBackStack();
                    DeviceUtils.getNavController(passwordFragment).navigate(R.id.mainWelcomeFragment);
                    passwordFragment.getPasswordViewModel().reset();
                    passwordFragment.getPasswordViewModel().goToPage(LoginPage.PAGE_DOWNLOAD);
                    return;
                } else {
                    // Any other code closes the hosting activity. If the fragment has no activity,
                    // nothing happens.
                    Activity activity = passwordFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
            default:
                PasswordFragment passwordFragment2 = this.fragment;
                h.a_2 activityResult2 = (h.a_2) obj;
                Intrinsics.checkNotNullParameter(passwordFragment2, "this$0");
                Intrinsics.checkNotNullParameter(activityResult2, "result");
                // The code and Intent are read once and logged before branching, so every outcome
                // is traced.
                int resultCode = activityResult2.b;
                Intent data = activityResult2.c;
                passwordFragment2.logger.debug("Install keys request finished, resultCode={}, data={}", Integer.valueOf(resultCode), data);
                // Outcomes by code: -1 goes to the main activity, 0 returns to server input, 1
                // shows the wrong-password state, and 2 launches the follow-up screen. Any other
                // code does nothing.
                if (resultCode != -1) {
                    if (resultCode != 0) {
                        if (resultCode == 1) {
                            // Code 1 leaves navigation unchanged and only updates the view state.
                            passwordFragment2.updateView(PasswordState.WRONG_PASSWORD_ERROR);
                            return;
                        } else {
                            if (resultCode == 2) {
                                new ArrayList<>();
                                ArrayList list = null;
                                // Below API 33 the list is read by the "badDstResultsExtra" key.
                                // From 33 on it is read through ParcelableExtras. A missing Intent
                                // or extra yields an empty list either way, so the follow-up
                                // screen is launched for every code 2.
                                if (Build.VERSION.SDK_INT < 33) {
                                    if (data != null) {
                                        list = data.getParcelableArrayListExtra("badDstResultsExtra");
                                    }
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                } else {
                                    if (data != null) {
                                        list = ParcelableExtras.getParcelableArrayList(data);
                                    }
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                }
                                // The list goes into a new Intent built by AndroidUtils, which
                                // dstErrorsLauncher then starts.
                                Intent intent = AndroidUtils.createBadDstResultsIntent(passwordFragment2.getContext(), list);
                                passwordFragment2.dstErrorsLauncher.launch(intent);
                                return;
                            }
                            return;
                        }
                    }
                    // Only code 0 reaches this point. The view model is moved back to PAGE_SERVER
                    // and the screen is replaced with serverInputFragment.
                    passwordFragment2.getPasswordViewModel().goToPage(LoginPage.PAGE_SERVER);
                    DeviceUtils.getNavController(passwordFragment2).popBackStack();
                    DeviceUtils.getNavController(passwordFragment2).navigate(R.id.serverInputFragment);
                    return;
                }
                // On -1 the view model goes to PAGE_SERVER and is reset before MainActivity
                // starts. The current activity then finishes, so the password flow is left behind.
                passwordFragment2.getPasswordViewModel().goToPage(LoginPage.PAGE_SERVER);
                passwordFragment2.getPasswordViewModel().reset();
                passwordFragment2.startActivity(new Intent(passwordFragment2.getContext(), MainActivity.class));
                Activity activity2 = passwordFragment2.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
        }
    }
}
