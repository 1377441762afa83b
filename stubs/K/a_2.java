/* Stand-in: HandlerCompat.Api28Impl (core) under the obfuscated name K.a_2; a = createAsync. */
package K;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    private a_2() {
    }

    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
