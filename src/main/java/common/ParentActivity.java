package common;

/**
 * The app's base activity under the name the app-lock activities use; see base.ParentActivity.
 */
public class ParentActivity extends base.ParentActivity {
    public ParentActivity() {
        super();
    }
}
