/*
 * Click handler for the factor-type screen: type 0 acts as a back press, and any other type sends
 * the chosen factor through MfAuth.sendData.
 */
package auth.ui;

import android.view.View;

import jvminternal.Intrinsics;

import ru.meldator.vipnetandroid.core.MfAuth;
import ru.meldator.vipnetandroidclient.ui.mfAuth.TypeSelectFragment;

public final class TypeSelectClickListener implements View.OnClickListener {
    public final int type;
    public final TypeSelectFragment fragment;

    public TypeSelectClickListener(TypeSelectFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TypeSelectFragment typeSelectFragment = this.fragment;
        switch (this.type) {
            case 0:
                Intrinsics.checkParam(typeSelectFragment, "this$0");
                typeSelectFragment.requireActivity().onBackPressed();
                return;
            default:
                Intrinsics.checkParam(typeSelectFragment, "this$0");
                // typeInfo holds the chosen AuthType. Its apiName is the tip string that
                // AuthViewModel.onSessionStatus copied from the session status, and it is sent
                // back unchanged. A null typeInfo makes the click do nothing.
                AuthType authType = ((AuthViewModel) typeSelectFragment.viewModel.getValue()).typeInfo;
                if (authType != null) {
                    MfAuth.sendData(authType.apiName);
                    return;
                }
                return;
        }
    }
}
