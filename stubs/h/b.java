// Stand-in: obfuscated name of androidx.activity.result.ActivityResultCallback (activity 1.2.4):
// the app implements h(result); the real callback forwards to it.
package h;

import androidx.activity.result.ActivityResultCallback;

public interface b extends ActivityResultCallback<Object> {
    /** onActivityResult(result) */
    void h(Object result);

    @Override
    default void onActivityResult(Object result) {
        h(result);
    }
}
