/*
 * A Callable that returns one of four shared schedulers chosen by index; reading a holder's field
 * triggers that holder's class initialisation.
 */
package app.holders;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {
  public final int index;

  public IndexedCallable(int i) {
    this.index = i;
  }

  @Override
  public final Object call() {
    switch (this.index) {
      case 0: return EngineHolder.engine;
      case 1: return CacheHolder.cache;
      case 2: return ParserHolder.parser;
      case 3: return ReaderHolder.reader;
    }

    // Any index outside 0 to 3 yields null.
    return null;
  }
}
