/*
 * Implements many callback interfaces; each method casts target to the type its caller expects and
 * forwards the call. Which method runs depends on where the adapter is registered. accept, apply
 * and onActivityResult branch further on kind, and each falls back to a default cast when no case
 * matches. onActivityResult handles device-admin, keysetup and licence results itself. Kind 15 of
 * accept does not forward at all; it rebuilds the DNS server list of a DnsListViewModel.
 */
package app.lock;

import androidx.activity.result.ActivityResultCallback;

import app.applock.OneShotEvent;
import eldatra.AdkActivityCallback;
import eldatra.LambdaDispatcher;
import eldatra.UsbAccessoryController;
import app.debug.BaseLogFragment;
import app.debug.BenchmarkAction;
import app.debug.BlobSizeFragment;
import app.debug.LogStreamLambda;
import ui.dnslist.DnsListViewModel;
import app.factory.InstanceFactory;
import app.keysetup.KeysetupMode;
import app.policies.DispatchingLambda;
import app.policies.PoliciesAuthorizationFragment;
import app.policies.PolicyProxyFactory;
import app.policies.StatusRenderer;
import app.policies.UpdateViewModel;
import app.policy2.PoliciesController;
import app.policy2.PolicyState;
import app.dispatch.PreferenceWriter;
import app.selection.IndexListener;
import app.ui.settings.AppLockSettingsFragment;
import app.status.StatusAwaiter;
import app.textinput.TextChangeListener;
import app.ui.checkdst.DstSelectionListener;
import dns.DnsType;
import app.vpn.NetworkState;
import app.vpn.VpnDnsConfigurator;
import app.vpn.VpnSettings;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import runtime.Intrinsics;

import android.content.Context;
import android.text.Editable;

import androidx.lifecycle.C_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;

import ru.meldator.vipnetandroid.core.os.DnsInfo;
import ru.meldator.vipnetandroidclient.ui.awp.AdkActivity;
import ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.keysetup.search.SearchDstActivity;
import ru.meldator.vipnetandroidclient.ui.main.LicenseActivity;

/**
 * One adapter for many callback interfaces; {@code kind} tells which callback the target is.
 * The unused static reads keep the class initialisation of the target's owner.
 */
public final class CallbackAdapter implements
    TextChangeListener,
    IndexListener,
    Consumer,
    ActivityResultCallback,
    Function,
    BiFunction,
    Predicate,
    InstanceFactory,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
  /**
   * Fixed at construction; if a method is called with a kind whose target has a different type,
   * the cast throws ClassCastException.
   */
  public final int kind;
  public final Object target;


  public CallbackAdapter(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }

  /** Kind 10: the debug screen's tab titles (DebugActivity), one per page. */
  @Override
  public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
    // Titles are listed in tab-position order, from 0 to 4.
    int[] titles = {
        ru.meldator.vipnetandroidclient.R.string.debug_tab_files,
        ru.meldator.vipnetandroidclient.R.string.debug_tab_vpn,
        ru.meldator.vipnetandroidclient.R.string.debug_tab_logs,
        ru.meldator.vipnetandroidclient.R.string.debug_tab_core_settings,
        ru.meldator.vipnetandroidclient.R.string.debug_tab_knox};
    // Positions past the last tab reuse the last title; for example, position 7 gives the fifth
    // title. A negative position would throw.
    tab.setText(titles[Math.min(position, titles.length - 1)]);
  }

  /**
   * Ignores kind; wraps the index in a OneShotEvent and passes it to the settings view model's
   * typeEvent.
   */
  @Override
  public void postTabIndex(int index) {
    ((AppLockSettingsFragment) target).viewModel.typeEvent.j(new OneShotEvent(index));
  }

  @Override
  public void accept(Object value) {
    Object receiver = target;
    // Kinds with the same receiver type have identical branches; any kind not listed here falls
    // through to the LambdaDispatcher call after the switch.
    switch (kind) {
      case 2: {
        Logger logger = AdkActivity.LOG;
        ((AdkActivityCallback) receiver).invoke(value);
        return;
      }
      case 3: {
        Logger logger = AdkActivity.LOG;
        ((AdkActivityCallback) receiver).invoke(value);
        return;
      }
      case 5: {
        Logger logger = UsbAccessoryController.LOG;
        ((LambdaDispatcher) receiver).invoke(value);
        return;
      }
      case 6: {
        Logger logger = BlobSizeFragment.log;
        ((BenchmarkAction) receiver).invoke(value);
        return;
      }
      case 8: {
        Logger logger = BlobSizeFragment.log;
        ((BenchmarkAction) receiver).invoke(value);
        return;
      }
      case 9: {
        Logger logger = BlobSizeFragment.log;
        ((BenchmarkAction) receiver).invoke(value);
        return;
      }
      case 13: {
        Logger logger = BaseLogFragment.logger;
        ((LogStreamLambda) receiver).invoke(value);
        return;
      }
      case 14: {
        ((LambdaDispatcher) receiver).invoke(value);
        return;
      }
      // Ignores the value and rebuilds the list from the current network state and the
      // repository's disabled set.
      case 15: {
        DnsListViewModel viewModel = (DnsListViewModel) receiver;
        C_2 resultLiveData = viewModel.resultLiveData;
        Context context = viewModel.context;
        VpnSettings repository = viewModel.repository;
        List privateServers = VpnDnsConfigurator.privateDnsServers;
        ArrayList infos = new ArrayList<>();
        // Servers in this set are still listed, but with false as their third DnsInfo argument.
        HashSet disabled = repository.getDisabledDnsList();
        Iterator iterator = disabled.iterator();
        Logger log = VpnDnsConfigurator.LOG;

        // The disabled entries are only traced and are not otherwise used in this loop.
        while (iterator.hasNext()) {
          log.trace("disabled> {}", (String) iterator.next());
        }

        // In the resulting list, DHCP-provided servers come first, followed by the private ones.
        ArrayList dhcpServers = NetworkState.getDnsServers(context);
        // One fixed address and every private server are removed from the DHCP list, so a private
        // server appears only once, as PRIVATE.
        dhcpServers.remove("11.254.254.254");
        dhcpServers.removeAll(privateServers);

        for (String server : (ArrayList<String>) dhcpServers) {
          log.trace("dhcp> {}", server);
          infos.add(new DnsInfo(server, DnsType.DHCP, !disabled.contains(server)));
        }

        for (String server : (List<String>) privateServers) {
          log.trace("private> {}", server);
          infos.add(new DnsInfo(server, DnsType.PRIVATE, !disabled.contains(server)));
        }

        for (DnsInfo info : (ArrayList<DnsInfo>) infos) {
          log.trace("info> {}", info);
        }

        // The list is kept on the view model and is also passed to resultLiveData.
        viewModel.dnsServers = infos;
        resultLiveData.h(infos);
        return;
      }
      case 17: {
        Logger logger = PoliciesAuthorizationFragment.logger5;
        ((StatusRenderer) receiver).invoke(value);
        return;
      }
      case 18: {
        Logger logger = UpdateViewModel.logger;
        ((LambdaDispatcher) receiver).invoke(value);
        return;
      }
      case 19: {
        ((LambdaDispatcher) receiver).invoke(value);
        return;
      }
      case 21: {
        ((DispatchingLambda) receiver).invoke(value);
        return;
      }
      case 25: {
        ((kotlin.jvm.functions.Function1) receiver).invoke(value);
        return;
      }
      case 26: {
        ((StatusAwaiter) receiver).onEvent(value);
        return;
      }
    }

    ((LambdaDispatcher) receiver).invoke(value);
  }

  /**
   * Ignores kind; every edit is forwarded to the AppLockFragment's view model.
   */
  @Override
  public void afterTextChanged(Editable editable) {
    ((AppLockFragment) target).viewModel2.onInputChanged(editable);
  }

  /**
   * The two-argument apply always treats the target as a PolicyProxyFactory.
   */
  @Override
  public Object apply(Object first, Object second) {
    Logger logger = PoliciesAuthorizationFragment.logger5;
    return ((PolicyProxyFactory) target).invoke(first, second);
  }

  @Override
  public Object apply(Object value) {
    Object receiver = target;
    // Any kind other than 7, 12 and 20 treats the target as a Function1 (the DST search callbacks).
    switch (kind) {
      case 7: {
        Logger logger = BlobSizeFragment.log;
        return ((BenchmarkAction) receiver).invoke(value);
      }
      case 12: {
        Logger logger = BaseLogFragment.logger;
        return ((LogStreamLambda) receiver).invoke(value);
      }
      case 20: {
        return ((LambdaDispatcher) receiver).invoke(value);
      }
      default: {
        return ((kotlin.jvm.functions.Function1) receiver).invoke(value);
      }
    }
  }

  @Override
  public Object resolve(PreferenceWriter container) {
    return target;
  }

  @Override
  public void onActivityResult(Object value) {
    h.a_2 result = (h.a_2) value;
    final Object instance = this.target;
    switch (kind) {
      case 4: {
        Logger logger = AdkActivity.LOG;
        Intrinsics.f(instance, "this$0");
        Intrinsics.f(result, "it");
        // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; only cancellation resets the policy
        // state to INITIAL, and any other non-OK code is ignored.
        final int resultCode = result.b;
        if (resultCode != -1) {
          if (resultCode == 0) {
            PoliciesController controller = ((AdkActivity) instance).adminPresenter.transport;
            // getClass() throws NullPointerException if the presenter's transport is null.
            controller.getClass();
            PoliciesController.LOG.debug("deviceAdminRequestFailed");
            controller.setState(PolicyState.INITIAL, "deviceAdminRequestFailed");
          }
        } else {
          AdkActivity.LOG.debug("onRequestAdminResult OK");
        }

        return;
      }
      case 22: {
        Logger log = KeysetupActivity.LOG3;
        Intrinsics.f(instance, "this$0");
        Intrinsics.f(result, "it");
        log = KeysetupActivity.LOG3;
        // On RESULT_OK the main activity is opened; any other result counts as a cancellation.
        if (result.b == -1) {
          log.debug("Child keysetup finishied OK, switching to main activity");
          ((KeysetupActivity) instance).openMainActivity();
        } else {
          log.debug("Child keysetup cancelled");
          // XOR with true negates the flag, so the activity finishes only when multiple keysetup
          // is not available; otherwise it stays open.
          if (KeysetupMode.isMultipleAvailable() ^ true) {
            ((KeysetupActivity) instance).finish();
          }
        }

        return;
      }
    }

    // Any kind other than 4 and 22 is treated as the licence screen's result: -1 routes to the
    // next screen first, and the activity finishes in every case.
    Logger logger = LicenseActivity.logger;
    Intrinsics.f(instance, "this$0");
    Intrinsics.f(result, "it");
    LicenseActivity.logger.debug("Child activity finished");
    if (result.b == -1) {
      ((LicenseActivity) instance).routeToNextScreen();
    }

    ((LicenseActivity) instance).finish();
  }

  @Override
  public boolean test(Object value) {
    Logger logger = BaseLogFragment.logger;
    // The returned object is unboxed from Boolean, so a null return throws NullPointerException.
    return (Boolean) ((LogStreamLambda) target).invoke(value);
  }
}
