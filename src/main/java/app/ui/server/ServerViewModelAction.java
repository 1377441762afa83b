/*
 * Holds the steps of ServerViewModel's two RxJava chains in one function class, with kind choosing
 * the step. Kinds 1 to 3 serve the connectivity chain. Kinds 4 to 7, the default (used for kind 8)
 * and 0 serve the URL check chain. Several steps post a NetworkStatus to authState. Filters return
 * a Boolean, and the default maps a URL to an Observable of the check result. All steps share the
 * view model's urlSubject, prefs and cached RocSession.
 */
package app.ui.server;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import R4.Intrinsics;
import kotlin.jvm.internal.Lambda;
import R4.Reflection;

import androidx.lifecycle.C_2;

import app.axml.NetworkMonitor;
import app.vpn.NetworkState;
import app.version.library.AppHolder;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import ru.meldator.vipnetandroidclient.roc.v2.RocResult;
import ru.meldator.vipnetandroidclient.roc.v2.RocSession;
import ru.meldator.vipnetandroidclient.roc.v2.RollOutCenterApi;

public final class ServerViewModelAction extends Lambda implements Function1 {
    public final int kind;
    public final ServerViewModel viewModel;

    public ServerViewModelAction(ServerViewModel viewModel, int i) {
        super(1);
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
      RocResult result = (RocResult)obj;
      ServerViewModel model = this.viewModel;
      String url = (String)model.urlSubject.d();
      CharSequence text;
      if (url == null) {
         text = "";
      } else {
         text = url;
      }

      // The result is published only for an address longer than two characters, the same limit as
      // UrlLengthPredicate. For a shorter one, such as ab, or a null one, authState is reset to
      // NONE instead.
      if (text.length() > 2) {
         model.networkStatusLive.h(result);
      } else {
         model.authState.h(NetworkStatus.NONE);
      }

      return Unit.INSTANCE;
            }
            case 1: {
      ServerViewModel model = this.viewModel;
      model.logger.debug("Subscribe network change in ROC View");
      return Unit.INSTANCE;
            }
            case 2: {
      Intrinsics.f((NetworkMonitor)obj, "it");
      ServerViewModel model = this.viewModel;
      model.logger.debug(Reflection.a(ServerViewModel.class).getSimpleName() + " Network change");
      boolean connected = NetworkState.isNetworkConnected(AppHolder.getSharedStore().component.context());
      C_2 liveData = model.authState;
      Object passed;
      // Returning false drops this connectivity event, so the URL is not pushed again while
      // offline.
      if (!connected) {
         liveData.h(NetworkStatus.NO_NETWORK);
         passed = false;
      } else {
         liveData.h(NetworkStatus.NONE);
         passed = true;
      }

      return passed;
            }
            case 3: {
      NetworkMonitor it = (NetworkMonitor)obj;
      B4.b subject = this.viewModel.urlSubject;
      String current = (String)subject.d();
      String value;
      if (current == null) {
         value = "";
      } else {
         value = current;
      }

      // Pushes the unchanged URL, with null turned into an empty string, so the check chain runs
      // again. setRocUrl would skip an equal value, but this call does not go through it.
      subject.onNext(value);
      return Unit.INSTANCE;
            }
            case 4: {
      Disposable disposable = (Disposable)obj;
      this.viewModel.logger.debug("Subscribe RocUrl");
      return Unit.INSTANCE;
            }
            case 5: {
      String url = (String)obj;
      this.viewModel.authState.h(NetworkStatus.NONE);
      return Unit.INSTANCE;
            }
            case 6: {
      Intrinsics.f((String)obj, "it");
      ServerViewModel model = this.viewModel;
      // Dropping offline URLs here, before the debounce, means no check request is made without a
      // network.
      if (!NetworkState.isNetworkConnected(AppHolder.getSharedStore().component.context())) {
         model.authState.h(NetworkStatus.NO_NETWORK);
         return false;
      }

      return true;
            }
            case 7: {
      String url = (String)obj;
      this.viewModel.authState.h(NetworkStatus.CHECKING);
      return Unit.INSTANCE;
            }
            default: {
      Intrinsics.f((String)obj, "it");
      ServerViewModel model = this.viewModel;
      String rocServer = model.getRocPrefs().getRocServer();
      Intrinsics.e(rocServer, "getRocServer(...)");
      RocSession session = model.rocSession;
      // A new session is needed when there is none yet or the server has changed
      if (session == null || !rocServer.equals(session.getServer())) {
         // A failure to build the session is logged, and the null session becomes ERR_CRITICAL
         // below rather than an error in the stream.
         try {
            // The auth token is looked up for this server, and SSL checking follows the
            // isIgnoreRocSsl feature flag.
            model.rocSession = new RocSession(rocServer, model.getRocPrefs().getAuthToken(rocServer), model.featuresPrefs.isIgnoreRocSsl());
            session = model.rocSession;
         } catch (Exception e) {
            model.logger.error("Failed to create RocSession: ", (Throwable)e);
            session = null;
         }
      }

      Single check;
      if (session == null) {
         check = Single.just(RocResult.ERR_CRITICAL);
      } else {
         RollOutCenterApi api = model.rollOutCenter;
         if (api == null) {
            Intrinsics.l("rollOutCenter");
            throw null;
         }

         check = api.checkServer(session);
      }

      Object next;
      if (check != null) {
         // Converted to an Observable so that flatMap in ServerViewModel can merge it into the URL
         // stream.
         next = check.toObservable();
      } else {
         next = null;
      }

      return next;
   }
        }
    }
}
