// Stand-in: half-renamed name of androidx.activity.result.ActivityResultCallback (activity 1.2.4):
// the app implements onResult(result); the real callback forwards to it.
package activityresult;

import androidx.activity.result.ActivityResultCallback;

public interface ActivityResultListener extends ActivityResultCallback<Object> {
    /** onActivityResult(result) */
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
