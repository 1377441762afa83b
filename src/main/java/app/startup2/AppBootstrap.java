/*
 * Builds the startup wiring: a lazily resolved client, a policies transport created from the
 * application's policy storage, and an enabled-state holder that starts at false. The transport's
 * listener is pointed back at this bootstrap. The application instance must already exist when the
 * constructor runs, because the transport is built from its policy storage.
 */
package app.startup2;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.common.PoliciesHelper;
import app.policy2.PoliciesController;
import app.wrapper.AppSettings;
import transport.TransportFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public final class AppBootstrap
{
  public static final Logger LOG = LoggerFactory.getLogger(AppBootstrap.class);
  public static final PoliciesHelper RETRY_POLICY = new PoliciesHelper(21);
  public static AppBootstrap instance;
  public final P3.c_2 enabledState;
  public final Lazy lazyClient;
  public final PoliciesController transport;

  public AppBootstrap ()
  {
    // Nothing is fetched here; the client is read from the application on the first
    // lazyClient.getValue() and then cached.
    this.lazyClient = LazyKt.lazy(ClientServiceSupplier.FIRST_PROVIDER);
    LazyKt.lazy(ClientServiceSupplier.FOURTH_PROVIDER);
    LazyKt.lazy(ClientServiceSupplier.SECOND_PROVIDER);
    LazyKt.lazy(ClientServiceSupplier.THIRD_PROVIDER);
    final Logger transportLogger = PoliciesController.LOG;
    this.transport = TransportFactory.create(CaltaLioClientApp.getInstance().getPolicyStorage());
    this.enabledState = P3.c_2.d(Boolean.FALSE);
    this.transport.listener = new AppSettings(7, this);
  }
}
