/* Stand-in: forwards the obfuscated name S1.k_2 to com.google.android.gms.tasks.TaskExecutors (a = MAIN_THREAD). */
package S1;

import com.google.android.gms.tasks.TaskExecutors;

public final class k_2 {
    public static final p_2 a = TaskExecutors.MAIN_THREAD::execute;

    private k_2() {
    }
}
