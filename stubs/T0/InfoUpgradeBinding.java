/*
 * Stand-in: the continuation that the cloud-messaging Rpc (not served) chains on a request sent
 * through the instance-id service, under the obfuscated name T0.InfoUpgradeBinding (kind 19:
 * hands on the reply task as it is; it keeps the Rpc and the request bundle it was made for).
 */
package T0;

import android.os.Bundle;

import async.TaskContinuation;
import async.TaskHandle;

public final class InfoUpgradeBinding implements TaskContinuation {
    public final Object rpc;
    public final int kind;
    public final Bundle bundle;

    public InfoUpgradeBinding(Object rpc, int kind, Bundle bundle) {
        this.rpc = rpc;
        this.kind = kind;
        this.bundle = bundle;
    }

    @Override
    public Object then(TaskHandle task) {
        return task;
    }
}
