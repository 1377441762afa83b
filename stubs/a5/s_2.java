// Stand-in: forwards the obfuscated name a5.s_2 to the key of kotlinx.coroutines.Job
// (kotlinx-coroutines-core): c = Job.Key.
package a5;

import kotlinx.coroutines.Job;

public final class s_2 {
    public static final Job.Key c = Job.Key;

    private s_2() {
    }
}
