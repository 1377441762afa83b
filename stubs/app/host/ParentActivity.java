/* Stand-in: the host side of an unidentified library piece under the name app.host.ParentActivity
 * (DispatchRunnable kind 17, which no app code creates): the handler a host action is posted to,
 * and the static field read to initialise the class. */
package app.host;

import android.os.Handler;
import android.os.Looper;

public class ParentActivity {
    public static int mode;
    public final Handler handler = new Handler(Looper.getMainLooper());
}
