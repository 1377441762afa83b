/* Stand-in: com.google.android.gms.tasks.OnSuccessListener under the half-renamed name callbacks.SuccessCallback (play-services-tasks). */
package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

public interface SuccessCallback extends OnSuccessListener<Object> {
}
