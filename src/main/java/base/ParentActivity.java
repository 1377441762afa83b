package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's own activities: an AppCompat activity (k.i) that sets up its toolbar as the
 * action bar with an up button.
 */
public class ParentActivity extends k.i {
    public ParentActivity() {
        super();
    }

    /**
     * Makes the toolbar the action bar and shows its up button; the caller sets what the button
     * does.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
