/*
 * Click handler for the server screen, where mode picks the action. Mode 0 finishes the fragment's
 * host activity. Any other mode clears the auth view model's pendingUpdate flag and then moves on
 * according to the auth state.
 */
package app.ui.server;

import android.app.Activity;
import android.view.View;

import R4.Intrinsics;

import U5.c_2;

import app.roc.auth.AuthState;
import app.roc.auth.LoginPage;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.roc.v2.server.ServerFragment;

public final class ServerClickListener implements View.OnClickListener {
    public final int mode;
    public final ServerFragment fragment;

    public ServerClickListener(ServerFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
      Intrinsics.f(this.fragment, "this$0");
      Activity activity = this.fragment.k();
      // Without an activity, the click does nothing.
      if (activity != null) {
         activity.finish();
      }
      break;
   }
            default: {
      Intrinsics.f(this.fragment, "this$0");
      this.fragment.getAuthViewModel().pendingUpdate = false;
      // When auth is needed, the login action id and PAGE_LOGIN are used. Otherwise the download
      // action id and PAGE_DOWNLOAD are used. Both branches call l() before j() with the action
      // id.
      if (this.fragment.getAuthViewModel().getAuthState() == AuthState.AUTH_NEEDED) {
         c_2.i(this.fragment).l();
         c_2.i(this.fragment).j(R.id.action_nav_server_to_nav_logini);
         this.fragment.getAuthViewModel().setPage(LoginPage.PAGE_LOGIN);
      } else {
         c_2.i(this.fragment).l();
         c_2.i(this.fragment).j(R.id.action_nav_server_to_nav_download);
         this.fragment.getAuthViewModel().setPage(LoginPage.PAGE_DOWNLOAD);
      }
   }
        }
    }
}
