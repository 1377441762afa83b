// Stand-in: obfuscated name of the R8-merged androidx.activity.result.contract.ActivityResultContracts
// classes (activity 1.2.4), chosen by kind: 2 = RequestPermission (String -> Boolean),
// 3 = StartActivityForResult (Intent -> h.a_2, the obfuscated ActivityResult).
package h0;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class K_2 extends ActivityResultContract<Object, Object> {
    private final int kind;
    private final ActivityResultContracts.RequestPermission requestPermission =
            new ActivityResultContracts.RequestPermission();
    private final ActivityResultContracts.StartActivityForResult startActivityForResult =
            new ActivityResultContracts.StartActivityForResult();

    public K_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind == 2) {
            return requestPermission.createIntent(context, (String) input);
        }
        return startActivityForResult.createIntent(context, (Intent) input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 2) {
            return requestPermission.parseResult(resultCode, intent);
        }
        ActivityResult result = startActivityForResult.parseResult(resultCode, intent);
        return new h.a_2(result.getResultCode(), result.getData());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        if (kind == 2) {
            return (SynchronousResult) requestPermission.getSynchronousResult(context, (String) input);
        }
        return null;
    }
}
