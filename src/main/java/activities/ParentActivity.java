package activities;

/**
 * The app's base activity under the name the report activity uses; see base.ParentActivity.
 */
public class ParentActivity extends base.ParentActivity {
    public ParentActivity() {
        super();
    }
}
