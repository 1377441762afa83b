package app.holders;

import schedulers.ParserScheduler;

public abstract class ParserHolder {
  /**
   * Created once, when this holder class is first initialised, and shared by every reader.
   */
  public static final ParserScheduler parser = new ParserScheduler();
}
