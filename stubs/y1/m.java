/* Stand-in: the cloud-messaging request to Play services (not served) under the obfuscated name y1.m: request id, what, data, one-way flag. */
package y1;

import android.os.Bundle;

public final class m {
    public final int a;
    public final int b;
    public final Bundle c;
    public final int d;

    public m(int requestId, int what, Bundle data, int oneWay) {
        this.a = requestId;
        this.b = what;
        this.c = data;
        this.d = oneWay;
    }
}
