/*
 * Holds one EngineScheduler, created when this class is first initialised.
 */
package app.holders;

import schedulers.EngineScheduler;

public abstract class EngineHolder {
  public static final EngineScheduler engine = new EngineScheduler();
}
