/*
 * Supplies application services as Kotlin zero-argument functions, with one shared instance per
 * selector value, so a LazyKt.lazy wrapper can defer and cache the lookup. Each invoke reads
 * CaltaLioClientApp.getInstance() again and keeps no result itself.
 */
package app.startup2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public final class ClientServiceSupplier extends Lambda implements Function0
{
  public static final ClientServiceSupplier FIRST_PROVIDER = new ClientServiceSupplier(0, 0);
  public static final ClientServiceSupplier SECOND_PROVIDER = new ClientServiceSupplier(0, 1);
  public static final ClientServiceSupplier THIRD_PROVIDER = new ClientServiceSupplier(0, 2);
  public static final ClientServiceSupplier FOURTH_PROVIDER = new ClientServiceSupplier(0, 3);
  /**
   * 0 selects the client, 1 the client service and 2 the controller; any other value, including a
   * negative one, falls through to the settings.
   */
  public final int selector;

  public ClientServiceSupplier(final int arity, final int selector)
  {
    // Arity 0 matches Function0, and every shared instance passes it.
    super(arity);
    this.selector = selector;
  }

  // Returns the application service chosen by the selector.
  @Override
  public final Object invoke()
  {
    final CaltaLioClientApp instance;
    switch(this.selector)
    {
      case 0:
        instance = CaltaLioClientApp.getInstance();
        return instance.getClient();
      case 1:
        instance = CaltaLioClientApp.getInstance();
        return instance.getClientService();
      case 2:
        instance = CaltaLioClientApp.getInstance();
        return instance.getClientController();
      default:
        instance = CaltaLioClientApp.getInstance();
        return instance.getClientSettings();
    }
  }
}
