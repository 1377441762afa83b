/* Stand-in: com.google.android.gms.tasks.Continuation under the obfuscated name S1.a_2 (c = then). */
package S1;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public interface a_2 extends Continuation<Object, Object> {
    Object c(Task task);

    @Override
    default Object then(Task<Object> task) {
        return c(task);
    }
}
