package app.holders;

import schedulers.ReaderScheduler;

public abstract class ReaderHolder {
  /**
   * Created once, when this holder class is first initialised, and shared by every reader.
   */
  public static final ReaderScheduler reader = new ReaderScheduler();
}
