/*
 * Stand-in: ACRA's ReportLocator (acra-core) under the obfuscated name I1.b (merged by kind with
 * other holders): a = the context whose ACRA report folders it locates.
 */
package I1;

import android.content.Context;

public final class b {
    public final Context a;
    public final int kind;

    public b(Context context, int kind) {
        this.a = context;
        this.kind = kind;
    }
}
