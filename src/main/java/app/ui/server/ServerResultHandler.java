/*
 * A one-argument callback that turns incoming values into view states on the server fragment, with
 * kind choosing the expected input. Kind 0 takes a NetworkStatus and shows NO_NETWORK, CHECKING or
 * DEFAULT. Any other kind takes a RocResult. For SUCCESS or UNAUTHORIZED it also sets the auth
 * view model's auth state before showing SUCCESS. Every path returns Unit.
 */
package app.ui.server;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.roc.auth.AuthState;

import ru.meldator.vipnetandroidclient.roc.v2.RocResult;
import ru.meldator.vipnetandroidclient.ui.roc.v2.server.ServerFragment;

public final class ServerResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final ServerFragment fragment;

    public ServerResultHandler(ServerFragment fragment, int i) {
        super(1);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
      NetworkStatus it = (NetworkStatus)obj;
      ServerFragment screen = this.fragment;
      // A null status leaves the view unchanged, whereas a null RocResult shows ERR_DEFAULT.
      if (it == null) {
         return Unit.INSTANCE;
      } else {
         // Any status other than these three changes nothing.
         switch(it) {
         case NO_NETWORK:
            screen.updateView(ServerViewState.NO_NETWORK);
            break;
         case CHECKING:
            screen.updateView(ServerViewState.CHECKING);
            break;
         case NONE:
            screen.updateView(ServerViewState.DEFAULT);
         }

         return Unit.INSTANCE;
      }
            }
            default: {
      RocResult result = (RocResult)obj;
      ServerFragment screen = this.fragment;
      if (result == null) {
         screen.updateView(ServerViewState.ERR_DEFAULT);
         return Unit.INSTANCE;
      } else {
         switch(result) {
         case SUCCESS:
         case UNAUTHORIZED:
            // SUCCESS and UNAUTHORIZED share one branch, so an unauthorized server still shows
            // SUCCESS. UNAUTHORIZED flags AUTH_NEEDED, which makes ServerClickListener go to the
            // login action. SUCCESS sets AUTH_NO_NEEDED, which sends it to download instead.
            if (result == RocResult.UNAUTHORIZED) {
               screen.getAuthViewModel().setAuthState(AuthState.AUTH_NEEDED);
            } else {
               screen.getAuthViewModel().setAuthState(AuthState.AUTH_NO_NEEDED);
            }

            screen.updateView(ServerViewState.SUCCESS);
            break;
         case ERR_INVALID_CERTIFICATE:
            screen.updateView(ServerViewState.ERR_INVALID_CERTIFICATE);
            break;
         case ERR_TRY_AGAIN:
            screen.updateView(ServerViewState.ERR_TRY_AGAIN);
            break;
         case ERR_INVALID_ROC_SERVER:
            screen.updateView(ServerViewState.ERR_INVALID_ROC_SERVER);
            break;
         // Any other result falls back to ERR_DEFAULT. This includes ERR_CRITICAL, which
         // ServerViewModelAction emits when a session cannot be built.
         default:
            screen.updateView(ServerViewState.ERR_DEFAULT);
         }

         return Unit.INSTANCE;
      }
   }
        }
    }
}
