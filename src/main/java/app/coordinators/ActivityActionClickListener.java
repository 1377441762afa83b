package app.coordinators;

import android.view.View;
import androidx.core.app.ActivityCompat;

public final class ActivityActionClickListener implements View.OnClickListener {

    public final int action;
    public final k.i activity;

    public ActivityActionClickListener(k.i activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        k.i activity = this.activity;
        // 0 goes back, 1 passes the activity to ActivityCompat.finishAffinity, and any other value finishes the activity
        // and removes its task.
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                ActivityCompat.finishAffinity(activity);
                return;
            default:
                activity.finishAndRemoveTask();
                return;
        }
    }
}
