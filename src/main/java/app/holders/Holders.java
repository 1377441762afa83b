/*
 * Builds the shared schedulers by passing IndexedCallable instances to Crashes.initScheduler, and
 * exposes the shared InlineScheduler instance alongside them.
 */
package app.holders;

import hooks.Crashes;

import io.reactivex.Scheduler;

import schedulers.InlineScheduler;

public abstract class Holders {
  /**
   * Static initialisers run in textual order, so index 3 (reader) is handled first, then 0
   * (engine) and 1 (cache); index 2 (parser) runs last, in the static block.
   */
  public static final Scheduler thirdLazy = Crashes.initScheduler(new IndexedCallable(3));

  public static final Scheduler firstLazy = Crashes.initScheduler(new IndexedCallable(0));

  public static final Scheduler secondLazy = Crashes.initScheduler(new IndexedCallable(1));

  public static final InlineScheduler fourthHolder = InlineScheduler.INSTANCE;

  static {
    // called for its side effect only, the result is not kept
    Crashes.initScheduler(new IndexedCallable(2));
  }
}
