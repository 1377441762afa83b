/* Stand-in: com.google.android.gms.tasks.OnCompleteListener under the obfuscated name S1.d_2 (g = onComplete). */
package S1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface d_2 extends OnCompleteListener<Object> {
    void g(Task task);

    @Override
    default void onComplete(Task<Object> task) {
        g(task);
    }
}
