/*
 * Keeps a reference to the store that registers it with its installer.
 */
package app.update;

public final class StoreListenerAdapter
{
  public final PlayStoreUpdateStore owner;

  public StoreListenerAdapter(final PlayStoreUpdateStore owner)
  {
    this.owner = owner;
  }
}
