/*
 * Holds one CacheScheduler, created when this class is first initialised.
 */
package app.holders;

import schedulers.CacheScheduler;

public abstract class CacheHolder {
  public static final CacheScheduler cache = new CacheScheduler();
}
