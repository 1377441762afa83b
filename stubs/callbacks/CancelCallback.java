/* Stand-in: com.google.android.gms.tasks.OnCanceledListener under the half-renamed name callbacks.CancelCallback (play-services-tasks). */
package callbacks;

import com.google.android.gms.tasks.OnCanceledListener;

public interface CancelCallback extends OnCanceledListener {
}
