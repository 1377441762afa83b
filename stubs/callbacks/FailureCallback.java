/* Stand-in: com.google.android.gms.tasks.OnFailureListener under the half-renamed name callbacks.FailureCallback (play-services-tasks). */
package callbacks;

import com.google.android.gms.tasks.OnFailureListener;

public interface FailureCallback extends OnFailureListener {
}
